/*
 * Builds a DriverRepository around a MetricsRepository. get takes one MetricsRepository from the
 * provider and passes it to newInstance, whose constructor call gives a new DriverRepository on
 * every get.
 */
package com.caldabex.android.driver.data.repository;

import com.caldabex.android.driver.data.mapping.MetricsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapperFactory implements Factory<DriverRepository> {
  private final Provider<MetricsRepository> provider;

  public MapperFactory(Provider<MetricsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DriverRepository get() {
    return newInstance(provider.get());
  }

  public static MapperFactory create(Provider<MetricsRepository> provider) {
    return new MapperFactory(provider);
  }

  /**
   * Can be called without a factory when a MetricsRepository is already at hand.
   */
  public static DriverRepository newInstance(MetricsRepository metricsRepository) {
    return new DriverRepository(metricsRepository);
  }
}
