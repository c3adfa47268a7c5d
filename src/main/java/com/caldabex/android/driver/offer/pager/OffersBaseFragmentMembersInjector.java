package com.caldabex.android.driver.offer.pager;

import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.offer.Offer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Generic only so it can match OffersBaseFragment<B>; B does not change which values are injected.
 */
public final class OffersBaseFragmentMembersInjector<B extends ViewBinding> implements
    MembersInjector<OffersBaseFragment<B>> {
  private final Provider<h.a.g0.d<Offer>> offerBookedSubjectProvider;
  private final Provider<g.d.a.c<Offer>> offerChangedRelayProvider;
  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public OffersBaseFragmentMembersInjector(
      Provider<h.a.g0.d<Offer>> offerBookedSubjectProvider,
      Provider<g.d.a.c<Offer>> offerChangedRelayProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.offerBookedSubjectProvider = offerBookedSubjectProvider;
    this.offerChangedRelayProvider = offerChangedRelayProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(OffersBaseFragment<B> instance) {
    // Fields are set one at a time in this order; if a later provider throws, the earlier fields
    // stay assigned.
    injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
    injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  /**
   * These static setters let a caller assign a single field without building this injector. Each
   * target field must be non-private, since it is assigned directly.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.OffersBaseFragment.offerBookedSubject")
  public static <B extends ViewBinding> void injectOfferBookedSubject(
      final OffersBaseFragment<B> instance, final h.a.g0.d<Offer> offerBookedSubjectParam) {
    instance.offerBookedSubject = offerBookedSubjectParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.OffersBaseFragment.offerChangedRelay")
  public static <B extends ViewBinding> void injectOfferChangedRelay(
      final OffersBaseFragment<B> instance, final g.d.a.c<Offer> offerChangedRelayParam) {
    instance.offerChangedRelay = offerChangedRelayParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.OffersBaseFragment.firebaseAnalyticsTracker")
  public static <B extends ViewBinding> void injectFirebaseAnalyticsTracker(
      final OffersBaseFragment<B> instance, final AnalyticsTracker fibaseAnalyticsTrackerParam) {
    instance.firebaseAnalyticsTracker = fibaseAnalyticsTrackerParam;
  }
}
