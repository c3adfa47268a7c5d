/*
 * Supplies a DriverRole to Dagger from UserModule's provideActiveContract, which needs a User.
 * get() resolves the User from its Provider first, then calls the static provideApiClient.
 * DataRepositoryFactory implements Provider<User>, so it can fill that slot.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.context.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<DriverRole> {
  private final UserModule module;

  private final Provider<User> repository;

  public ApiClientFactory(UserModule module, Provider<User> repository) {
    this.module = module;
    this.repository = repository;
  }

  public static ApiClientFactory create(UserModule module, Provider<User> repository) {
    return new ApiClientFactory(module, repository);
  }

  public static DriverRole provideApiClient(UserModule instance, User repository) {
    // A null DriverRole throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveContract(repository));
  }

  @Override
  public DriverRole get() {
    return provideApiClient(module, repository.get());
  }
}
