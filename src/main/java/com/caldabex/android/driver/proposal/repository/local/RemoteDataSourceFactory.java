/*
 * Builds a LocalProposalInteractor from a CountryRepository. get takes one CountryRepository from
 * the provider and passes it to newInstance, whose constructor call gives a new interactor on
 * every get.
 */
package com.caldabex.android.driver.proposal.repository.local;

import com.caldabex.android.driver.model.di.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<LocalProposalInteractor> {
  private final Provider<CountryRepository> provider;

  public RemoteDataSourceFactory(Provider<CountryRepository> provider) {
    this.provider = provider;
  }

  @Override
  public LocalProposalInteractor get() {
    return newInstance(provider.get());
  }

  public static RemoteDataSourceFactory create(Provider<CountryRepository> provider) {
    return new RemoteDataSourceFactory(provider);
  }

  /**
   * Can be called without a factory when a CountryRepository is already at hand.
   */
  public static LocalProposalInteractor newInstance(CountryRepository countryRepository) {
    return new LocalProposalInteractor(countryRepository);
  }
}
