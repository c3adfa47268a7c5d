/*
 * Builds a CompanyRepository around a RegistrationRepository. get takes one RegistrationRepository
 * from the provider and passes it to newInstance, which calls the constructor, so every get
 * returns a new CompanyRepository.
 */
package com.caldabex.android.driver.data.repository;

import com.caldabex.android.driver.data.mapping.RegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormatterFactory implements Factory<CompanyRepository> {
  private final Provider<RegistrationRepository> provider;

  public FormatterFactory(Provider<RegistrationRepository> provider) {
    this.provider = provider;
  }

  @Override
  public CompanyRepository get() {
    return newInstance(provider.get());
  }

  public static FormatterFactory create(Provider<RegistrationRepository> provider) {
    return new FormatterFactory(provider);
  }

  /**
   * Can be called without a factory when a RegistrationRepository is already at hand.
   */
  public static CompanyRepository newInstance(RegistrationRepository registrationRepository) {
    return new CompanyRepository(registrationRepository);
  }
}
