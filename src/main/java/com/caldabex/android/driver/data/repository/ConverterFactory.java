package com.caldabex.android.driver.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Both sides share a name. The OfferRepositoryImpl built here, in this package, wraps the one from
 * data.mapping, taken fresh from the provider on each get().
 */
public final class ConverterFactory implements Factory<OfferRepositoryImpl> {
  private final Provider<com.caldabex.android.driver.data.mapping.OfferRepositoryImpl> provider;

  public ConverterFactory(
      Provider<com.caldabex.android.driver.data.mapping.OfferRepositoryImpl> provider) {
    this.provider = provider;
  }

  @Override
  public OfferRepositoryImpl get() {
    return newInstance(provider.get());
  }

  public static ConverterFactory create(
      Provider<com.caldabex.android.driver.data.mapping.OfferRepositoryImpl> provider) {
    return new ConverterFactory(provider);
  }

  public static OfferRepositoryImpl newInstance(
      com.caldabex.android.driver.data.mapping.OfferRepositoryImpl offerRepository) {
    return new OfferRepositoryImpl(offerRepository);
  }
}
