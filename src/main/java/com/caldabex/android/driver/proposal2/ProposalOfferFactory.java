/*
 * Dagger factory for the Offer binding that calls ProposalModule.provideOffer on each get call and
 * rejects a null result.
 */
package com.caldabex.android.driver.proposal2;

import com.caldabex.android.driver.offer.Offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProposalOfferFactory implements Factory<Offer> {
  private final ProposalModule module;

  public ProposalOfferFactory(ProposalModule module) {
    this.module = module;
  }

  @Override
  public Offer get() {
    return provideOffer(module);
  }

  public static ProposalOfferFactory create(ProposalModule module) {
    return new ProposalOfferFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static Offer provideOffer(ProposalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOffer());
  }
}
