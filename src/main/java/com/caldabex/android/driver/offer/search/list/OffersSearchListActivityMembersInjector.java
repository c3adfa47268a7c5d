/*
 * Gives an OffersSearchListActivity its OffersSearchListPresenter: injectMembers takes one
 * presenter from the provider, and injectPresenter assigns it straight to the activity's presenter
 * field. Because the assignment is direct, that field cannot be private and the activity has to
 * stay in this package; the value is not checked for null.
 */
package com.caldabex.android.driver.offer.search.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OffersSearchListActivityMembersInjector implements
    MembersInjector<OffersSearchListActivity> {
  private final Provider<OffersSearchListPresenter> presenterProvider;

  public OffersSearchListActivityMembersInjector(
      Provider<OffersSearchListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OffersSearchListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.search.list.OffersSearchListActivity.presenter")
  public static void injectPresenter(
      final OffersSearchListActivity instance,
      final OffersSearchListPresenter presenterParam) {
    instance.presenter = presenterParam;
  }
}
