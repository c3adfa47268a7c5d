/*
 * Builds a RouteRepository around a TimeSeriesRepository. get takes one TimeSeriesRepository from
 * the provider and passes it to newInstance, whose constructor call gives a new RouteRepository on
 * every get.
 */
package com.caldabex.android.driver.data.repository;

import com.caldabex.android.driver.data.mapping.TimeSeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatorFactory implements Factory<RouteRepository> {
  private final Provider<TimeSeriesRepository> provider;

  public ValidatorFactory(Provider<TimeSeriesRepository> provider) {
    this.provider = provider;
  }

  @Override
  public RouteRepository get() {
    return newInstance(provider.get());
  }

  public static ValidatorFactory create(Provider<TimeSeriesRepository> provider) {
    return new ValidatorFactory(provider);
  }

  /**
   * Can be called without a factory when a TimeSeriesRepository is already at hand.
   */
  public static RouteRepository newInstance(TimeSeriesRepository timeSeries) {
    return new RouteRepository(timeSeries);
  }
}
