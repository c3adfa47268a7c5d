/*
 * Implements DeliveryRepository by delegation and adds no caching, mapping or error handling. Each
 * Completable or Single it returns is exactly the one the remote source built.
 */
package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.api.model.PagedItems;
import com.caldabex.android.driver.proposal.repository.remote.RemoteDriverRepository;
import com.caldabex.android.driver.offer.Driver;
import com.caldabex.android.driver.offer.MissionsMetric;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

// Forwards every call to the remote data source.
public class DeliveryRepositoryImpl implements DeliveryRepository {
  /**
   * The field is typed as the interface, so the assignment from a RemoteDriverRepository compiles
   * only because that class implements DeliveryRepository.
   */
  private DeliveryRepository delegate;

  /**
   * The Inject constructor lets Dagger build this class, as DeliveryRepositoryImplFactory does
   * through newInstance.
   */
  @Inject
  public DeliveryRepositoryImpl(RemoteDriverRepository remoteDataSource) {
    delegate = remoteDataSource;
  }

  @Override
  public Completable updateStatus(Driver driver, String type) {
    return delegate.updateStatus(driver, type);
  }

  @Override
  public Completable removeDelivery(String deliveryId) {
    return delegate.removeDelivery(deliveryId);
  }

  @Override
  public Completable saveDelivery(Driver driver) {
    return delegate.saveDelivery(driver);
  }

  @Override
  public Single<PagedItems<Driver>> loadDeliveries() {
    return delegate.loadDeliveries();
  }

  @Override
  public Single<MissionsMetric> fetchDelivery(String key) {
    return delegate.fetchDelivery(key);
  }
}
