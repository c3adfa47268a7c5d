/*
 * Builds a new RegistrationViewModelCreator from a CompanyRepository, an ErrorHandler, an
 * AnalyticsTracker and a PhoneNumberFormatter. get() takes one instance from each provider on
 * every call and hands them to the static provide, which calls the constructor directly with no
 * module and no null check. create is a static shortcut to the constructor. Each get() yields a
 * separate creator object.
 */
package com.caldabex.android.driver.registration;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.CompanyRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RegistrationControllerFactory implements Factory<RegistrationViewModelCreator> {
  private final Provider<CompanyRepository> companyRepositoryProvider;

  /**
   * Supplies the ErrorHandler, whatever the field name says.
   */
  private final Provider<ErrorHandler> preferencesProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the PhoneNumberFormatter.
   */
  private final Provider<PhoneNumberFormatter> validatorProvider;

  public RegistrationControllerFactory(Provider<CompanyRepository> companyRepositoryProvider,
                                       Provider<ErrorHandler> preferencesProvider,
                                       Provider<AnalyticsTracker> analyticsTrackerProvider,
                                       Provider<PhoneNumberFormatter> validatorProvider) {
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public RegistrationViewModelCreator get() {
    // The arguments must match provide's order: repository, error handler, tracker, formatter.
    // Swapping two arguments of the same type would compile without error.
    return provide(companyRepositoryProvider.get(), preferencesProvider.get(), analyticsTrackerProvider.get(), validatorProvider.get());
  }

  public static RegistrationControllerFactory create(Provider<CompanyRepository> companyRepositoryProvider,
                                                     Provider<ErrorHandler> preferencesProvider,
                                                     Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                     Provider<PhoneNumberFormatter> validatorProvider) {
    return new RegistrationControllerFactory(companyRepositoryProvider, preferencesProvider, analyticsTrackerProvider, validatorProvider);
  }

  public static RegistrationViewModelCreator provide(CompanyRepository companyRepository,
                                                     ErrorHandler preferences,
                                                     AnalyticsTracker analyticsTracker,
                                                     PhoneNumberFormatter phoneNumberFormatter) {
    // Unlike the module-based factories in this package tree, the result comes straight from a
    // constructor, so it is never null.
    return new RegistrationViewModelCreator(companyRepository, preferences, analyticsTracker, phoneNumberFormatter);
  }
}
