/*
 * Builds a StepPresenter for Dagger by passing a repository, a MissionStatusHelper and a Mission
 * Subject to StepModule.providePresenter. It follows the same steps as the summary page's
 * presenter factory but supplies the tracking helper in place of an ErrorHandler. The constructor
 * and create only store the module and providers.
 */
package com.caldabex.android.driver.mission.detail.step.view;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class StepPresenterFactory implements Factory<StepPresenter> {
  private final StepModule module;
  private final Provider<MissionRepositoryImpl> repositoryProvider;
  private final Provider<MissionStatusHelper> trackingManagerProvider;
  private final Provider<Subject<Mission>> eventBusProvider;

  public StepPresenterFactory(
      StepModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<MissionStatusHelper> trackingManagerProvider,
      Provider<Subject<Mission>> eventBusProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static StepPresenterFactory create(StepModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<MissionStatusHelper> trackingManagerProvider,
      Provider<Subject<Mission>> eventBusProvider) {
    return new StepPresenterFactory(module, repositoryProvider, trackingManagerProvider, eventBusProvider);
  }

  /**
   * Static, so the module can be called with ready values. checkNotNullFromProvides throws a
   * NullPointerException if providePresenter returns null.
   */
  public static StepPresenter proxyProvidePresenter(StepModule instance,
      MissionRepositoryImpl repository, MissionStatusHelper trackingManager,
      Subject<Mission> eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, trackingManager, eventBus));
  }

  @Override
  public StepPresenter get() {
    // Every get call asks each Provider again and calls the module anew, so any reuse of the
    // presenter depends on the bindings and the module, not on this factory.
    return proxyProvidePresenter(module, repositoryProvider.get(), trackingManagerProvider.get(), eventBusProvider.get());
  }
}
