/*
 * Builds a CountryListPresenter from a ProposalRepository by delegating to
 * CountryListModule.provideCountryPresenter. The repository is fetched from its provider on each
 * get() call and this factory caches nothing, so DaggerCountryListComponent wraps it in
 * DoubleCheck.
 */
package com.caldabex.android.driver.country.list;

import com.caldabex.android.driver.proposal.repository.ProposalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryListPresenterFactory implements Factory<CountryListPresenter> {
  private final CountryListModule module;

  private final Provider<ProposalRepository> proposalRepositoryProvider;

  public CountryListPresenterFactory(CountryListModule module,
      Provider<ProposalRepository> proposalRepositoryProvider) {
    this.module = module;
    this.proposalRepositoryProvider = proposalRepositoryProvider;
  }

  @Override
  public CountryListPresenter get() {
    return providePresenter(module, proposalRepositoryProvider.get());
  }

  public static CountryListPresenterFactory create(CountryListModule module,
      Provider<ProposalRepository> proposalRepositoryProvider) {
    return new CountryListPresenterFactory(module, proposalRepositoryProvider);
  }

  public static CountryListPresenter providePresenter(CountryListModule instance,
      ProposalRepository proposalRepository) {
    // Throws NullPointerException if the module's provideCountryPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryPresenter(proposalRepository));
  }
}
