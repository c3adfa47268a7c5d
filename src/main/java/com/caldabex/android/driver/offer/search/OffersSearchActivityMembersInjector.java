/*
 * Sets the SearchPresenter of an OffersSearchActivity: injectMembers fetches one presenter from
 * the provider, and the static injectPresenter writes it to the activity's mPresenter field. This
 * direct assignment needs mPresenter to be non-private and the activity to share this package.
 */
package com.caldabex.android.driver.offer.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OffersSearchActivityMembersInjector implements
    MembersInjector<OffersSearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public OffersSearchActivityMembersInjector(Provider<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OffersSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.search.OffersSearchActivity.mPresenter")
  public static void injectPresenter(
      final OffersSearchActivity instance, final SearchPresenter instanceParam) {
    instance.mPresenter = instanceParam;
  }
}
