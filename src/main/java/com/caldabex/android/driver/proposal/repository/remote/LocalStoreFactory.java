/*
 * get reads the ApiService2 provider before the Company provider and passes both, in that order,
 * to newInstance. create and the public constructor only store the two providers, so nothing is
 * fetched until get runs.
 */
package com.caldabex.android.driver.proposal.repository.remote;

import com.caldabex.android.driver.context.User.Company;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new CtkProposalsRepository per get(), built from an ApiService2 and a Company.
 */
public final class LocalStoreFactory implements Factory<CtkProposalsRepository> {
  private final Provider<ApiService2> settingsProvider;

  private final Provider<Company> companyProvider;

  public LocalStoreFactory(Provider<ApiService2> settingsProvider,
      Provider<Company> companyProvider) {
    this.settingsProvider = settingsProvider;
    this.companyProvider = companyProvider;
  }

  @Override
  public CtkProposalsRepository get() {
    // Both providers are read on every call, so this factory keeps no ApiService2 or Company of
    // its own.
    return newInstance(settingsProvider.get(), companyProvider.get());
  }

  public static LocalStoreFactory create(Provider<ApiService2> settingsProvider,
      Provider<Company> companyProvider) {
    return new LocalStoreFactory(settingsProvider, companyProvider);
  }

  /**
   * Because this method is static, a CtkProposalsRepository can be built from values already held,
   * without providers.
   */
  public static CtkProposalsRepository newInstance(ApiService2 settings, Company company) {
    return new CtkProposalsRepository(settings, company);
  }
}
