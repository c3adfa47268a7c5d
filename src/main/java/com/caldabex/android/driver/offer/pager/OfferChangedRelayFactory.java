/*
 * Supplies the RxRelay Relay of Offer values from OffersModule.provideOfferChangedRelay. A relay
 * accepts values but never error or completion events, so neither can end its stream. The factory
 * keeps nothing but the module, and a null relay from the module fails with a
 * NullPointerException.
 */
package com.caldabex.android.driver.offer.pager;

import com.caldabex.android.driver.offer.Offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} to provide the offer changed relay for dependency injection
 */
public final class OfferChangedRelayFactory implements Factory<com.jakewharton.rxrelay2.Relay<Offer>> {
  private final OffersModule module;

  public OfferChangedRelayFactory(OffersModule module) {
    this.module = module;
  }

  @Override
  public com.jakewharton.rxrelay2.Relay<Offer> get() {
    return provideOfferChangedRelay(module);
  }

  public static OfferChangedRelayFactory create(OffersModule module) {
    return new OfferChangedRelayFactory(module);
  }

  public static com.jakewharton.rxrelay2.Relay<Offer> provideOfferChangedRelay(OffersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOfferChangedRelay());
  }
}
