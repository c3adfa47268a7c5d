/*
 * Makes a PaymentListPresenter through PaymentListModule. get() takes a PaymentListRepository and
 * an ErrorHandler from their providers and passes them with the module to provideInstance, which
 * calls the module's providePresenter and throws a NullPointerException if it returns null. create
 * builds the factory from providers; provideInstance can be called on its own with ready
 * dependencies.
 */
package com.caldabex.android.driver.invoices.paymentlist;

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
public final class PaymentListPresenterFactory implements Factory<PaymentListPresenter> {
  // One module object serves every get() call.
  private final PaymentListModule module;

  private final Provider<PaymentListRepository> paymentListRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PaymentListPresenterFactory(PaymentListModule module,
      Provider<PaymentListRepository> paymentListRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.paymentListRepositoryProvider = paymentListRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PaymentListPresenter get() {
    // The repository comes from a provider, so whether calls reuse one repository depends on that
    // provider's binding.
    return provideInstance(module, paymentListRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static PaymentListPresenterFactory create(PaymentListModule module,
      Provider<PaymentListRepository> paymentListRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PaymentListPresenterFactory(module, paymentListRepositoryProvider, errorHandlerProvider);
  }

  public static PaymentListPresenter provideInstance(PaymentListModule module,
      PaymentListRepository paymentListRepository, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(paymentListRepository, errorHandler));
  }
}
