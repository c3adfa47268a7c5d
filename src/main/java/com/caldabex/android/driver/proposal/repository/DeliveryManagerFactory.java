package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.data.proposal.repository.remote.RemoteProposalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a fresh ProposalsRepository over the provider's RemoteProposalsRepository.
 * Any sharing comes from the provider.
 */
public final class DeliveryManagerFactory implements Factory<ProposalsRepository> {
  private final Provider<RemoteProposalsRepository> provider;

  public DeliveryManagerFactory(Provider<RemoteProposalsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ProposalsRepository get() {
    return newInstance(provider.get());
  }

  public static DeliveryManagerFactory create(Provider<RemoteProposalsRepository> provider) {
    return new DeliveryManagerFactory(provider);
  }

  /**
   * Bypasses the provider and uses the instance passed in.
   */
  public static ProposalsRepository newInstance(RemoteProposalsRepository remoteSource) {
    return new ProposalsRepository(remoteSource);
  }
}
