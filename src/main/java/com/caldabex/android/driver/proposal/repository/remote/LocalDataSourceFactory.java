/*
 * Builds a RemoteDriverRepository from an Android Context, an ApiService2 and a Company. get
 * resolves the three providers in that order and passes the results to newInstance, which
 * constructs a new repository on each call.
 */
package com.caldabex.android.driver.proposal.repository.remote;

import android.content.Context;

import com.caldabex.android.driver.context.User.Company;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<RemoteDriverRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ApiService2 that reaches the repository constructor as its second argument.
   */
  private final Provider<ApiService2> settingsProvider;

  private final Provider<Company> companyProvider;

  public LocalDataSourceFactory(Provider<Context> contextProvider,
      Provider<ApiService2> settingsProvider, Provider<Company> companyProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.companyProvider = companyProvider;
  }

  @Override
  public RemoteDriverRepository get() {
    // The providers are read on every call rather than once at construction, so each repository is
    // built from whatever they return at that moment.
    return newInstance(contextProvider.get(), settingsProvider.get(), companyProvider.get());
  }

  public static LocalDataSourceFactory create(Provider<Context> contextProvider,
      Provider<ApiService2> settingsProvider, Provider<Company> companyProvider) {
    return new LocalDataSourceFactory(contextProvider, settingsProvider, companyProvider);
  }

  public static RemoteDriverRepository newInstance(Context context, ApiService2 settings,
      Company company) {
    return new RemoteDriverRepository(context, settings, company);
  }
}
