/*
 * Supplies the ProposalRenderer for offer details by calling
 * OfferDetailModule.provideProposalRenderer, which takes no other dependency, so the factory holds
 * only the module. Each get() calls the module again, and a null result is rejected with a
 * NullPointerException in provideOfferDetailNavigator.
 */
package com.caldabex.android.driver.offer.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} to provide {@link ProposalRenderer} instances for dependency injection
 */
public final class OfferDetailNavigatorFactory implements Factory<ProposalRenderer> {
  private final OfferDetailModule module;

  public OfferDetailNavigatorFactory(OfferDetailModule module) {
    this.module = module;
  }

  @Override
  public ProposalRenderer get() {
    return provideOfferDetailNavigator(module);
  }

  public static OfferDetailNavigatorFactory create(OfferDetailModule module) {
    return new OfferDetailNavigatorFactory(module);
  }

  public static ProposalRenderer provideOfferDetailNavigator(OfferDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProposalRenderer());
  }
}
