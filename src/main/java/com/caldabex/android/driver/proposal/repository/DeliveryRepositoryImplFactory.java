/*
 * Builds DeliveryRepositoryImpl objects. get takes a RemoteDriverRepository from the provider and
 * passes it to newInstance, which calls the Inject constructor, so each get yields a new wrapper
 * that forwards to that source.
 */
package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.proposal.repository.remote.RemoteDriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryRepositoryImplFactory implements Factory<DeliveryRepositoryImpl> {
  private final Provider<RemoteDriverRepository> provider;

  public DeliveryRepositoryImplFactory(Provider<RemoteDriverRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DeliveryRepositoryImpl get() {
    return newInstance(provider.get());
  }

  public static DeliveryRepositoryImplFactory create(
      Provider<RemoteDriverRepository> provider) {
    return new DeliveryRepositoryImplFactory(provider);
  }

  /**
   * Can be used on its own when a RemoteDriverRepository has already been built.
   */
  public static DeliveryRepositoryImpl newInstance(RemoteDriverRepository remoteDataSource) {
    return new DeliveryRepositoryImpl(remoteDataSource);
  }
}
