/*
 * Supplies a DriverDetailView by calling providePresenter on a DriverDetailModule, with a
 * DeliveryRepositoryImpl and an ErrorHandler drawn from two providers. create and the constructor
 * only store their arguments. The work happens in get, which delegates to the static
 * proxyProvidePresenter.
 */
package com.caldabex.android.driver.drivers.detail;

import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverDetailPresenterFactory implements Factory<DriverDetailView> {
  private final DriverDetailModule module;

  private final Provider<DeliveryRepositoryImpl> dataProvider;

  private final Provider<ErrorHandler> repositoryProvider;

  public DriverDetailPresenterFactory(DriverDetailModule module,
      Provider<DeliveryRepositoryImpl> dataProvider, Provider<ErrorHandler> repositoryProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DriverDetailPresenterFactory create(DriverDetailModule module,
      Provider<DeliveryRepositoryImpl> dataProvider, Provider<ErrorHandler> repositoryProvider) {
    return new DriverDetailPresenterFactory(module, dataProvider, repositoryProvider);
  }

  public static DriverDetailView proxyProvidePresenter(DriverDetailModule instance,
      DeliveryRepositoryImpl data, ErrorHandler repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // method never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(data, repository));
  }

  @Override
  public DriverDetailView get() {
    // Nothing is cached: each get calls both providers again and asks the module for a new result.
    return proxyProvidePresenter(module, dataProvider.get(), repositoryProvider.get());
  }
}
