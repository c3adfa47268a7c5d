/*
 * Builds an ErrorHandler from AppModule's provideApiErrorHandler, given an ApiErrorParser and an
 * AuthRepository. get() resolves utils before service, so a failure in the parser's Provider
 * leaves the repository unbuilt. AppHelperFactory and BackgroundServiceFactory implement those two
 * Provider types.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.utils.ApiErrorParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<ErrorHandler> {
  private final AppModule module;

  private final Provider<ApiErrorParser> utils;

  private final Provider<AuthRepository> service;

  public SyncManagerFactory(AppModule module, Provider<ApiErrorParser> utils,
      Provider<AuthRepository> service) {
    this.module = module;
    this.utils = utils;
    this.service = service;
  }

  public static SyncManagerFactory create(AppModule module, Provider<ApiErrorParser> utils,
      Provider<AuthRepository> service) {
    return new SyncManagerFactory(module, utils, service);
  }

  public static ErrorHandler provideSyncManager(AppModule instance, ApiErrorParser utils,
      AuthRepository service) {
    // A null ErrorHandler throws NullPointerException. The arguments reach the module unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideApiErrorHandler(utils, service));
  }

  @Override
  public ErrorHandler get() {
    return provideSyncManager(module, utils.get(), service.get());
  }
}
