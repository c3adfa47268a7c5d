/*
 * Produces a PaymentDetailPresenter through PaymentDetailModule, using the PaymentListRepository
 * from the paymentlist package. get() draws the repository and an ErrorHandler from their
 * providers and passes them with the module to provideInstance, which calls providePresenter and
 * throws a NullPointerException on a null result. create builds the factory from providers;
 * provideInstance lets callers supply the dependencies directly.
 */
package com.caldabex.android.driver.invoices.payments.detail;

import com.caldabex.android.driver.invoices.paymentlist.PaymentListRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentDetailPresenterFactory implements Factory<PaymentDetailPresenter> {
  // Used as one fixed object for every presenter this factory makes.
  private final PaymentDetailModule module;

  private final Provider<PaymentListRepository> paymentListRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PaymentDetailPresenterFactory(PaymentDetailModule module,
      Provider<PaymentListRepository> paymentListRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.paymentListRepositoryProvider = paymentListRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PaymentDetailPresenter get() {
    // The repository is fetched per call, so this presenter shares a repository with others only
    // if its provider hands out the same instance.
    return provideInstance(module, paymentListRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static PaymentDetailPresenterFactory create(PaymentDetailModule module,
      Provider<PaymentListRepository> paymentListRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PaymentDetailPresenterFactory(module, paymentListRepositoryProvider, errorHandlerProvider);
  }

  public static PaymentDetailPresenter provideInstance(PaymentDetailModule module,
      PaymentListRepository paymentListRepository, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(paymentListRepository, errorHandler));
  }
}
