/*
 * Assigns CountryListActivity's presenter field through the static injectPresenter, which
 * DaggerCountryListComponent calls after setting the base activity fields. The instance method
 * injectMembers throws UnsupportedOperationException.
 */
package com.caldabex.android.driver.country.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class CountryListActivityMembersInjector implements MembersInjector<CountryListActivity> {
  @Override
  public void injectMembers(CountryListActivity instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.country.list.CountryListActivity.presenter")
  public static void injectPresenter(CountryListActivity instance, CountryListPresenter presenter) {
    instance.presenter = presenter;
  }
}
