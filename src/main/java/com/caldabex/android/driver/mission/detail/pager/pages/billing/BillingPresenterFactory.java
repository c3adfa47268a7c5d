/*
 * Builds the BillingPresenter for the billing page. get() reads a repository and an ErrorHandler
 * from their providers and passes them, with BillingModule, to providePresenter, which calls
 * BillingModule.providePresenter and rejects null. Unlike the mission detail presenter factory, it
 * has no Subject dependency.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingPresenterFactory implements Factory<BillingPresenter> {
  private final BillingModule module;

  private final Provider<MissionRepositoryImpl> repositoryProvider;

  private final Provider<ErrorHandler> trackerProvider;

  public BillingPresenterFactory(BillingModule module,
      Provider<MissionRepositoryImpl> repositoryProvider, Provider<ErrorHandler> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BillingPresenter get() {
    // Nothing is cached, so every get() asks the module for a presenter again.
    return providePresenter(module, repositoryProvider.get(), trackerProvider.get());
  }

  public static BillingPresenterFactory create(BillingModule module,
      Provider<MissionRepositoryImpl> repositoryProvider, Provider<ErrorHandler> trackerProvider) {
    return new BillingPresenterFactory(module, repositoryProvider, trackerProvider);
  }

  public static BillingPresenter providePresenter(BillingModule module,
      MissionRepositoryImpl repository, ErrorHandler tracker) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(repository, tracker));
  }
}
