/*
 * Supplies the Subject of Offer values returned by OffersModule.provideOfferBookedSubject; as a
 * Subject, it lets injected consumers both push and observe Offer values. The factory holds no
 * subject itself: each get() asks the module again, and whether callers share one subject depends
 * on the module.
 */
package com.caldabex.android.driver.offer.pager;

import com.caldabex.android.driver.offer.Offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} to provide the offer booked subject for dependency injection
 */
public final class OfferBookedSubjectFactory implements Factory<io.reactivex.subjects.Subject<Offer>> {
  private final OffersModule module;

  public OfferBookedSubjectFactory(OffersModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.subjects.Subject<Offer> get() {
    return provideOfferBookedSubject(module);
  }

  public static OfferBookedSubjectFactory create(OffersModule module) {
    return new OfferBookedSubjectFactory(module);
  }

  public static io.reactivex.subjects.Subject<Offer> provideOfferBookedSubject(OffersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOfferBookedSubject());
  }
}
