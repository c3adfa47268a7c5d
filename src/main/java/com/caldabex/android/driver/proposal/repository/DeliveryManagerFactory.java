/*
 * get asks the provider for a CtkProposalsRepository and passes it to newInstance, whose
 * constructor call is the only place a ProposalsRepository is made here. create and the public
 * constructor just keep the provider.
 */
package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.proposal.repository.remote.CtkProposalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a fresh ProposalsRepository over the provider's CtkProposalsRepository.
 * Any sharing comes from the provider.
 */
public final class DeliveryManagerFactory implements Factory<ProposalsRepository> {
  private final Provider<CtkProposalsRepository> provider;

  public DeliveryManagerFactory(Provider<CtkProposalsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ProposalsRepository get() {
    return newInstance(provider.get());
  }

  public static DeliveryManagerFactory create(Provider<CtkProposalsRepository> provider) {
    return new DeliveryManagerFactory(provider);
  }

  /**
   * Because this method is static, a caller that already holds a CtkProposalsRepository can build
   * a ProposalsRepository without any provider.
   */
  public static ProposalsRepository newInstance(CtkProposalsRepository remoteSource) {
    return new ProposalsRepository(remoteSource);
  }
}
