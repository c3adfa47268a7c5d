/*
 * Produces an AccountCreatedPresenter through AccountCreatedModule.providePresenter. get resolves
 * the AuthRepository and ErrorHandler providers in that order and hands them, with the stored
 * module, to the static provideAccountCreatedPresenter, which calls the module and rejects a null
 * result.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated;

import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountCreatedPresenterFactory implements Factory<AccountCreatedPresenter> {
  private final AccountCreatedModule module;

  private final Provider<AuthRepository> serviceProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  public AccountCreatedPresenterFactory(AccountCreatedModule module,
      Provider<AuthRepository> serviceProvider, Provider<ErrorHandler> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountCreatedPresenter get() {
    // Both providers are queried again on every get, and the factory keeps no presenter between
    // calls.
    return provideAccountCreatedPresenter(module, serviceProvider.get(), analyticsProvider.get());
  }

  public static AccountCreatedPresenterFactory create(AccountCreatedModule module,
      Provider<AuthRepository> serviceProvider, Provider<ErrorHandler> analyticsProvider) {
    return new AccountCreatedPresenterFactory(module, serviceProvider, analyticsProvider);
  }

  public static AccountCreatedPresenter provideAccountCreatedPresenter(AccountCreatedModule instance,
      AuthRepository service, ErrorHandler analytics) {
    // checkNotNullFromProvides throws a NullPointerException when providePresenter returns null,
    // so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(service, analytics));
  }
}
