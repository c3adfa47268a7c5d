/*
 * Injects three collaborators shared by the offer list fragments, all set on
 * BaseOfferListFragment: a Subject of Offer values, a Relay of Offer values and an
 * AnalyticsTracker. injectMembers takes one value from each provider and hands it to a static
 * setter that assigns the field directly. Because the assignment is direct, those fields cannot be
 * private and the fragment class must stay in this package. Each setter can also be called on its
 * own to set a single field.
 */
package com.caldabex.android.driver.offer.pager;

import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.offer.Offer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Generic only so it can match BaseOfferListFragment<B>; B does not change which values are injected.
 */
public final class OffersBaseFragmentMembersInjector<B extends ViewBinding> implements
    MembersInjector<BaseOfferListFragment<B>> {
  /**
   * Provider of the booked-offer Subject, the same type that OfferBookedSubjectFactory supplies.
   */
  private final Provider<io.reactivex.subjects.Subject<Offer>> offerBookedSubjectProvider;
  private final Provider<com.jakewharton.rxrelay2.Relay<Offer>> offerChangedRelayProvider;
  /**
   * Although named for Firebase, it is typed only as AnalyticsTracker, so any implementation bound
   * to that type is injected.
   */
  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public OffersBaseFragmentMembersInjector(
      Provider<io.reactivex.subjects.Subject<Offer>> offerBookedSubjectProvider,
      Provider<com.jakewharton.rxrelay2.Relay<Offer>> offerChangedRelayProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.offerBookedSubjectProvider = offerBookedSubjectProvider;
    this.offerChangedRelayProvider = offerChangedRelayProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BaseOfferListFragment<B> instance) {
    // Fields are set in the order subject, relay, tracker. Each provider is called once per
    // injection, and no value is checked for null.
    injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
    injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.BaseOfferListFragment.offerBookedSubject")
  public static <B extends ViewBinding> void injectOfferBookedSubject(
      final BaseOfferListFragment<B> instance, final io.reactivex.subjects.Subject<Offer> offerBookedSubjectParam) {
    // Assigns directly without a null check, overwriting whatever the field held before.
    instance.offerBookedSubject = offerBookedSubjectParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.BaseOfferListFragment.offerChangedRelay")
  public static <B extends ViewBinding> void injectOfferChangedRelay(
      final BaseOfferListFragment<B> instance, final com.jakewharton.rxrelay2.Relay<Offer> offerChangedRelayParam) {
    instance.offerChangedRelay = offerChangedRelayParam;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.offer.pager.BaseOfferListFragment.firebaseAnalyticsTracker")
  public static <B extends ViewBinding> void injectFirebaseAnalyticsTracker(
      final BaseOfferListFragment<B> instance, final AnalyticsTracker fibaseAnalyticsTrackerParam) {
    instance.firebaseAnalyticsTracker = fibaseAnalyticsTrackerParam;
  }
}
