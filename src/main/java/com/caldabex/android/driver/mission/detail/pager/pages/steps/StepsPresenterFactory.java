/*
 * Builds the StepsPresenter for the steps page. get() reads a repository and an ErrorHandler from
 * their providers and hands them, with StepsModule, to provideStepsPresenter. That method calls
 * the module's method of the same name and rejects null. The shape matches the billing presenter
 * factory, with StepsModule in place of BillingModule.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StepsPresenterFactory implements Factory<StepsPresenter> {
  private final StepsModule module;

  private final Provider<MissionRepositoryImpl> repositoryProvider;

  private final Provider<ErrorHandler> trackerProvider;

  public StepsPresenterFactory(StepsModule module,
      Provider<MissionRepositoryImpl> repositoryProvider, Provider<ErrorHandler> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StepsPresenter get() {
    // Each call goes back to the module; this class keeps no presenter instance.
    return provideStepsPresenter(module, repositoryProvider.get(), trackerProvider.get());
  }

  public static StepsPresenterFactory create(StepsModule module,
      Provider<MissionRepositoryImpl> repositoryProvider, Provider<ErrorHandler> trackerProvider) {
    return new StepsPresenterFactory(module, repositoryProvider, trackerProvider);
  }

  public static StepsPresenter provideStepsPresenter(StepsModule module,
      MissionRepositoryImpl repository, ErrorHandler tracker) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideStepsPresenter(repository, tracker));
  }
}
