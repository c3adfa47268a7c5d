/*
 * Builds a DashboardPresenter by asking a DashboardModule for one and feeding the module five
 * dependencies drawn from providers. get resolves all five providers and passes them to the static
 * provideDashboardPresenter, which calls the module method and rejects a null result. create and
 * the public constructor both just store the module and the providers.
 */
package com.caldabex.android.driver.dashboard;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.data.repository.DriverRepository;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.data.repository.RouteRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final DashboardModule module;

  private final Provider<OfferRepositoryImpl> converterProvider;

  private final Provider<DriverRepository> apiProvider;

  private final Provider<RouteRepository> validatorProvider;

  private final Provider<ErrorHandler> companyProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public DashboardPresenterFactory(DashboardModule module,
      Provider<OfferRepositoryImpl> converterProvider, Provider<DriverRepository> apiProvider,
      Provider<RouteRepository> validatorProvider, Provider<ErrorHandler> companyProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.apiProvider = apiProvider;
    this.validatorProvider = validatorProvider;
    this.companyProvider = companyProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DashboardPresenter get() {
    // The providers are resolved left to right on every call and the module is asked again each
    // time, so this factory caches nothing between calls.
    return provideDashboardPresenter(module, converterProvider.get(), apiProvider.get(), validatorProvider.get(), companyProvider.get(), configProvider.get());
  }

  public static DashboardPresenterFactory create(DashboardModule module,
      Provider<OfferRepositoryImpl> converterProvider, Provider<DriverRepository> apiProvider,
      Provider<RouteRepository> validatorProvider, Provider<ErrorHandler> companyProvider,
      Provider<AnalyticsTracker> configProvider) {
    return new DashboardPresenterFactory(module, converterProvider, apiProvider, validatorProvider, companyProvider, configProvider);
  }

  /**
   * The arguments reach the module method in the order they arrive here: converter, api,
   * validator, company, config.
   */
  public static DashboardPresenter provideDashboardPresenter(DashboardModule instance,
      OfferRepositoryImpl converter, DriverRepository api, RouteRepository validator,
      ErrorHandler company, AnalyticsTracker config) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardPresenter(converter, api, validator, company, config));
  }
}
