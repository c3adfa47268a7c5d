package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.api.model.PagedItems;
import com.caldabex.android.driver.offer.Driver;
import com.caldabex.android.driver.offer.MissionsMetric;

import h.a.t;

/**
 * DeliveryRepositoryImpl forwards each method one to one. A method added here needs a matching
 * forward there.
 */
public interface DeliveryRepository {

  h.a.b updateStatus(Driver driver, String type);

  h.a.b removeDelivery(String deliveryId);

  h.a.b saveDelivery(Driver driver);

  t<PagedItems<Driver>> loadDeliveries();

  t<MissionsMetric> fetchDelivery(String key);
}
