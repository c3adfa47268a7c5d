/*
 * Creates an InvoiceListPresenter through InvoiceListModule. get() draws a MissionPageRepository,
 * a DriverRepository and an ErrorHandler from their providers, in that order, and passes them with
 * the module to provideInstance, which calls provideInvoiceListPresenter and turns a null result
 * into an exception. The static create builds the factory from providers, while provideInstance
 * lets callers skip providers and pass dependencies directly.
 */
package com.caldabex.android.driver.invoices.list;

import com.caldabex.android.driver.data.repository.DriverRepository;
import com.caldabex.android.driver.data.repository.MissionPageRepository;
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
public final class InvoiceListPresenterFactory implements Factory<InvoiceListPresenter> {
  // Kept as a plain reference, so each presenter is made by the same module object.
  private final InvoiceListModule module;

  private final Provider<MissionPageRepository> missionPageRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public InvoiceListPresenterFactory(InvoiceListModule module,
      Provider<MissionPageRepository> missionPageRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.missionPageRepositoryProvider = missionPageRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InvoiceListPresenter get() {
    // The providers are queried on every get(), so whether presenters share repositories depends
    // on those providers.
    return provideInstance(module, missionPageRepositoryProvider.get(), driverRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static InvoiceListPresenterFactory create(InvoiceListModule module,
      Provider<MissionPageRepository> missionPageRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new InvoiceListPresenterFactory(module, missionPageRepositoryProvider, driverRepositoryProvider, errorHandlerProvider);
  }

  public static InvoiceListPresenter provideInstance(InvoiceListModule module,
      MissionPageRepository missionPageRepository, DriverRepository driverRepository,
      ErrorHandler errorHandler) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInvoiceListPresenter(missionPageRepository, driverRepository, errorHandler));
  }
}
