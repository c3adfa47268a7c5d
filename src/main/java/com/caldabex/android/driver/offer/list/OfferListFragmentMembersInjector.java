/*
 * Sets the mPresenter field of an OfferListFragment to a presenter taken from the provider.
 * injectMembers asks the provider once per call. The static injectPresenter can set the field
 * directly, which needs the field to be visible from this package.
 */
package com.caldabex.android.driver.offer.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OfferListFragmentMembersInjector implements MembersInjector<OfferListFragment> {
  private final Provider<OfferListPresenter> presenterProvider;

  public OfferListFragmentMembersInjector(Provider<OfferListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OfferListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.list.OfferListFragment.mPresenter")
  public static void injectPresenter(OfferListFragment instance, OfferListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
