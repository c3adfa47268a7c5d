package com.caldabex.android.driver.offer.detail;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets OfferDetailFragment.presenter by direct assignment, so that field cannot be private and
 * the fragment must stay in this package.
 */
public final class OfferDetailMembersInjector implements MembersInjector<OfferDetailFragment> {
  private final Provider<OfferDetailPresenter> presenterProvider;

  public OfferDetailMembersInjector(Provider<OfferDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OfferDetailFragment instance) {
    // Calls get() once per injection; whether fragments share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.detail.OfferDetailFragment.presenter")
  public static void injectPresenter(
      final OfferDetailFragment instance, final OfferDetailPresenter instanceParam) {
    instance.presenter = instanceParam;
  }
}
