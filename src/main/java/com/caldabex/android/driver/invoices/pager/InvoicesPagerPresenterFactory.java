/*
 * Produces an InvoicesPresenter through InvoicesModule. get() takes a DriverRepository and an
 * ErrorHandler from their providers and passes them with the module to provideInstance, which
 * calls provideInvoicesPresenter and throws if that returns null. create wraps the providers in a
 * new factory; provideInstance serves callers that already hold the dependencies.
 */
package com.caldabex.android.driver.invoices.pager;

import com.caldabex.android.driver.data.repository.DriverRepository;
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
public final class InvoicesPagerPresenterFactory implements Factory<InvoicesPresenter> {
  // Held directly, so all presenters from this factory come from one module object.
  private final InvoicesModule module;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public InvoicesPagerPresenterFactory(InvoicesModule module,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InvoicesPresenter get() {
    return provideInstance(module, driverRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static InvoicesPagerPresenterFactory create(InvoicesModule module,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new InvoicesPagerPresenterFactory(module, driverRepositoryProvider, errorHandlerProvider);
  }

  public static InvoicesPresenter provideInstance(InvoicesModule module,
      DriverRepository driverRepository, ErrorHandler errorHandler) {
    // A null from the module becomes a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInvoicesPresenter(driverRepository, errorHandler));
  }
}
