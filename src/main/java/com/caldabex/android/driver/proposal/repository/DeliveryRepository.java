/*
 * Declares the delivery operations as RxJava types. The three writes return a Completable, which
 * signals only completion or error, and the two reads return a Single, which carries exactly one
 * result.
 */
package com.caldabex.android.driver.proposal.repository;

import com.caldabex.android.driver.api.model.PagedItems;
import com.caldabex.android.driver.offer.Driver;
import com.caldabex.android.driver.offer.MissionsMetric;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DeliveryRepository {

  Completable updateStatus(Driver driver, String type);

  Completable removeDelivery(String deliveryId);

  Completable saveDelivery(Driver driver);

  Single<PagedItems<Driver>> loadDeliveries();

  Single<MissionsMetric> fetchDelivery(String key);
}
