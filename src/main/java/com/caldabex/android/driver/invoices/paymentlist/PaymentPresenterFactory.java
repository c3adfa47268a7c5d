/*
 * Builds a PaymentListRepository around a PaymentListRemoteDataSource. get() takes a data source
 * from the provider and passes it to newInstance, which calls the repository constructor, so each
 * get() yields a new repository.
 */
package com.caldabex.android.driver.invoices.paymentlist;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentPresenterFactory implements Factory<PaymentListRepository> {
  // Source of the data source each new repository wraps; how often it creates one is up to its
  // binding.
  private final Provider<PaymentListRemoteDataSource> remoteDataSourceProvider;

  public PaymentPresenterFactory(Provider<PaymentListRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PaymentListRepository get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static PaymentPresenterFactory create(
      Provider<PaymentListRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentPresenterFactory(remoteDataSourceProvider);
  }

  public static PaymentListRepository newInstance(PaymentListRemoteDataSource remoteDataSource) {
    return new PaymentListRepository(remoteDataSource);
  }
}
