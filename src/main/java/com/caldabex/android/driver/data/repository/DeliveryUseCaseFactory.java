/*
 * Builds a MissionPageRepository around an InvoiceRepository. get takes one InvoiceRepository from
 * the provider and passes it to newInstance, which calls the constructor, so every get returns a
 * new MissionPageRepository.
 */
package com.caldabex.android.driver.data.repository;

import com.caldabex.android.driver.data.mapping.InvoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryUseCaseFactory implements Factory<MissionPageRepository> {
  private final Provider<InvoiceRepository> provider;

  public DeliveryUseCaseFactory(Provider<InvoiceRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MissionPageRepository get() {
    return newInstance(provider.get());
  }

  public static DeliveryUseCaseFactory create(Provider<InvoiceRepository> provider) {
    return new DeliveryUseCaseFactory(provider);
  }

  /**
   * Can be called without a factory when an InvoiceRepository is already at hand.
   */
  public static MissionPageRepository newInstance(InvoiceRepository invoiceRepository) {
    return new MissionPageRepository(invoiceRepository);
  }
}
