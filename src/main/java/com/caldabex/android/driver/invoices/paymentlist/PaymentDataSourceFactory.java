/*
 * Creates a PaymentListRemoteDataSource from a User.Company and an ApiService2. get() fetches both
 * from their providers and passes them to newInstance, which calls the constructor directly with
 * no module in between.
 */
package com.caldabex.android.driver.invoices.paymentlist;

import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentDataSourceFactory implements Factory<PaymentListRemoteDataSource> {
  private final Provider<User.Company> companyProvider;

  private final Provider<ApiService2> serviceProvider;

  public PaymentDataSourceFactory(Provider<User.Company> companyProvider,
      Provider<ApiService2> serviceProvider) {
    this.companyProvider = companyProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentListRemoteDataSource get() {
    // Both providers are asked on each get(), and newInstance always constructs, so every call
    // builds a new data source even if the company and service it receives are shared.
    return newInstance(companyProvider.get(), serviceProvider.get());
  }

  public static PaymentDataSourceFactory create(Provider<User.Company> companyProvider,
      Provider<ApiService2> serviceProvider) {
    return new PaymentDataSourceFactory(companyProvider, serviceProvider);
  }

  public static PaymentListRemoteDataSource newInstance(User.Company company,
      ApiService2 service) {
    return new PaymentListRemoteDataSource(company, service);
  }
}
