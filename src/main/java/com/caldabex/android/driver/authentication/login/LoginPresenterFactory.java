/*
 * Factory that builds a LoginPresenter: it resolves an auth repository and a phone-number
 * formatter from providers and passes both to LoginModule.providePresenter.
 */
package com.caldabex.android.driver.authentication.login;

import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<AuthRepository> serviceProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public LoginPresenterFactory(LoginModule module, Provider<AuthRepository> serviceProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are resolved before the module is asked, and a new presenter results on each
    // call unless the module itself reuses one.
    return providePresenter(module, serviceProvider.get(), phoneFormatterProvider.get());
  }

  /**
   * The static entry point a component uses; it only stores the arguments and resolves nothing.
   */
  public static LoginPresenterFactory create(LoginModule module,
      Provider<AuthRepository> serviceProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    return new LoginPresenterFactory(module, serviceProvider, phoneFormatterProvider);
  }

  public static LoginPresenter providePresenter(LoginModule instance, AuthRepository service,
      PhoneNumberFormatter phoneFormatter) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(service, phoneFormatter));
  }
}
