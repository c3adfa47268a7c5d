/*
 * Supplies LocationPreferenceFragment with its LocationPresenter: injectMembers fetches a
 * presenter from the provider and the static setter writes it into the presenter field.
 */
package com.caldabex.android.driver.settings.location;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationPreferenceFragmentInjector implements MembersInjector<LocationPreferenceFragment> {
  private final Provider<LocationPresenter> presenterProvider;

  public LocationPreferenceFragmentInjector(Provider<LocationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LocationPreferenceFragment instance) {
    // If the provider is a bare LocationPresenterFactory, each injection builds a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.settings.location.LocationPreferenceFragment.presenter")
  public static void injectPresenter(LocationPreferenceFragment instance,
      LocationPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
