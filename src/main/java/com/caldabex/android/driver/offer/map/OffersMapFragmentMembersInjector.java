/*
 * Sets the presenter field of an OffersMapFragment to an OffersMapPresenter taken from the
 * provider. injectMembers asks the provider once per call. The static injectPresenter lets the
 * field be set directly, which needs the field to be visible from this package.
 */
package com.caldabex.android.driver.offer.map;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OffersMapFragmentMembersInjector implements MembersInjector<OffersMapFragment> {
  private final Provider<OffersMapPresenter> presenterProvider;

  public OffersMapFragmentMembersInjector(Provider<OffersMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OffersMapFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.map.OffersMapFragment.presenter")
  public static void injectPresenter(OffersMapFragment instance, OffersMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
