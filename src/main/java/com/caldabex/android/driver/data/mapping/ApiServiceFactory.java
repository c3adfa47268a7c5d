/*
 * Dagger factory that builds a MissionRepositoryImpl from four injected dependencies: a Context, a
 * User.Company, an ApiService2 and a DriverRole. Each call to get() asks every provider for its
 * value and passes the results to newInstance, which constructs a new repository. newInstance can
 * also be called directly with values already in hand, and create is a static alternative to the
 * constructor.
 */
package com.caldabex.android.driver.data.mapping;

import android.content.Context;

import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<MissionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<User.Company> clientProvider;

  private final Provider<ApiService2> settingsProvider;

  private final Provider<DriverRole> apiProvider;

  public ApiServiceFactory(Provider<Context> contextProvider,
      Provider<User.Company> clientProvider, Provider<ApiService2> settingsProvider,
      Provider<DriverRole> apiProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MissionRepositoryImpl get() {
    return newInstance(contextProvider.get(), clientProvider.get(), settingsProvider.get(), apiProvider.get());
  }

  public static ApiServiceFactory create(Provider<Context> contextProvider,
      Provider<User.Company> clientProvider, Provider<ApiService2> settingsProvider,
      Provider<DriverRole> apiProvider) {
    return new ApiServiceFactory(contextProvider, clientProvider, settingsProvider, apiProvider);
  }

  public static MissionRepositoryImpl newInstance(Context context, User.Company client,
      ApiService2 settings, DriverRole api) {
    // Argument order must match the repository constructor: context, company, ApiService2, then
    // DriverRole.
    return new MissionRepositoryImpl(context, client, settings, api);
  }
}
