/*
 * Produces an OnboardingPresenter via OnboardingModule.providePresenter. The factory keeps the
 * module and providers for AuthRepository, CompanyRepository, UserSession and ErrorHandler. get
 * resolves all four in that order and passes them to the static provideOnboardingPresenter, which
 * calls the module and fails fast on a null result.
 */
package com.caldabex.android.driver.registration.steps.onboarding;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.data.repository.CompanyRepository;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  /**
   * The same module instance serves every get call; only the four dependencies are looked up per
   * call.
   */
  private final OnboardingModule module;

  private final Provider<AuthRepository> serviceProvider;

  private final Provider<CompanyRepository> repositoryProvider;

  private final Provider<UserSession> preferencesProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  public OnboardingPresenterFactory(OnboardingModule module,
      Provider<AuthRepository> serviceProvider, Provider<CompanyRepository> repositoryProvider,
      Provider<UserSession> preferencesProvider, Provider<ErrorHandler> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Each parameter has a distinct type, so a swapped argument fails to compile rather than
    // silently miswiring the presenter. All four providers are queried again on every get.
    return provideOnboardingPresenter(module, serviceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static OnboardingPresenterFactory create(OnboardingModule module,
      Provider<AuthRepository> serviceProvider, Provider<CompanyRepository> repositoryProvider,
      Provider<UserSession> preferencesProvider, Provider<ErrorHandler> analyticsProvider) {
    return new OnboardingPresenterFactory(module, serviceProvider, repositoryProvider, preferencesProvider, analyticsProvider);
  }

  public static OnboardingPresenter provideOnboardingPresenter(OnboardingModule instance,
      AuthRepository service, CompanyRepository repository, UserSession preferences,
      ErrorHandler analytics) {
    // checkNotNullFromProvides throws a NullPointerException if providePresenter returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(service, repository, preferences, analytics));
  }
}
