/*
 * Factory that builds a GrantTypePresenter: it resolves the auth repository and the login
 * preferences from their providers and hands both to GrantTypeModule.providePresenter.
 */
package com.caldabex.android.driver.authentication.granttype;

import com.caldabex.android.driver.context.UserLoginPref;
import com.caldabex.android.driver.service.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrantTypePresenterFactory implements Factory<GrantTypePresenter> {
  private final GrantTypeModule module;

  private final Provider<AuthRepository> serviceProvider;

  private final Provider<UserLoginPref> userLoginPrefProvider;

  public GrantTypePresenterFactory(GrantTypeModule module,
      Provider<AuthRepository> serviceProvider,
      Provider<UserLoginPref> userLoginPrefProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userLoginPrefProvider = userLoginPrefProvider;
  }

  @Override
  public GrantTypePresenter get() {
    // Nothing is cached here: each get() resolves both providers again and asks the module for a
    // new presenter. Reuse comes only from wrapping this factory, as the component does with
    // DoubleCheck.
    return providePresenter(module, serviceProvider.get(), userLoginPrefProvider.get());
  }

  public static GrantTypePresenterFactory create(GrantTypeModule module,
      Provider<AuthRepository> serviceProvider, Provider<UserLoginPref> userLoginPrefProvider) {
    return new GrantTypePresenterFactory(module, serviceProvider, userLoginPrefProvider);
  }

  public static GrantTypePresenter providePresenter(GrantTypeModule instance,
      AuthRepository service, UserLoginPref userLoginPref) {
    // A null return from the module becomes an exception here instead of reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(service, userLoginPref));
  }
}
