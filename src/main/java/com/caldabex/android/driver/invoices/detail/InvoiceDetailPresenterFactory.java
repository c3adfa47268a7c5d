/*
 * Builds an InvoiceDetailPresenter through InvoiceDetailModule. get() pulls a
 * MissionRepositoryImpl and an ErrorHandler from their providers and passes them with the module
 * to provideInstance, which calls the module's provideInvoicePresenter and rejects a null result.
 * Callers can take the provider path through create and get(), or pass ready dependencies straight
 * to provideInstance.
 */
package com.caldabex.android.driver.invoices.detail;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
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
public final class InvoiceDetailPresenterFactory implements Factory<InvoiceDetailPresenter> {
  // The module is held directly, not behind a provider, so every get() calls into the same module
  // object.
  private final InvoiceDetailModule module;

  private final Provider<MissionRepositoryImpl> missionRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public InvoiceDetailPresenterFactory(InvoiceDetailModule module,
      Provider<MissionRepositoryImpl> missionRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    return provideInstance(module, missionRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static InvoiceDetailPresenterFactory create(InvoiceDetailModule module,
      Provider<MissionRepositoryImpl> missionRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new InvoiceDetailPresenterFactory(module, missionRepositoryProvider, errorHandlerProvider);
  }

  public static InvoiceDetailPresenter provideInstance(InvoiceDetailModule module,
      MissionRepositoryImpl missionRepository, ErrorHandler errorHandler) {
    // If provideInvoicePresenter returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of handing null on.
    return Preconditions.checkNotNullFromProvides(module.provideInvoicePresenter(missionRepository, errorHandler));
  }
}
