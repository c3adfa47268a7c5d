/*
 * Builds a ProposalRepository that wraps a LocalProposalInteractor. get takes one interactor from
 * the provider and hands it to newInstance, which constructs a new ProposalRepository on every
 * call.
 */
package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.proposal.repository.local.LocalProposalInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryDataSourceFactory implements Factory<ProposalRepository> {
  private final Provider<LocalProposalInteractor> provider;

  public DeliveryDataSourceFactory(Provider<LocalProposalInteractor> provider) {
    this.provider = provider;
  }

  @Override
  public ProposalRepository get() {
    return newInstance(provider.get());
  }

  public static DeliveryDataSourceFactory create(
      Provider<LocalProposalInteractor> provider) {
    return new DeliveryDataSourceFactory(provider);
  }

  /**
   * Can be called directly, skipping the provider, when a LocalProposalInteractor already exists.
   */
  public static ProposalRepository newInstance(LocalProposalInteractor remoteSource) {
    return new ProposalRepository(remoteSource);
  }
}
