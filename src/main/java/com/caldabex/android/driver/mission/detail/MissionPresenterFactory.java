/*
 * Produces the MissionDetailPresenter for the mission detail screen. get() reads a repository, a
 * Subject<Mission> and an ErrorHandler from their providers. It passes all three, with the module,
 * to providePresenter, which delegates to MissionDetailModule.providePresenter and rejects a null
 * result. create() and the static providePresenter let callers skip the instance or the providers.
 */
package com.caldabex.android.driver.mission.detail;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionPresenterFactory implements Factory<MissionDetailPresenter> {
  private final MissionDetailModule module;

  private final Provider<MissionRepositoryImpl> repositoryProvider;

  private final Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider;

  private final Provider<ErrorHandler> trackerProvider;

  public MissionPresenterFactory(MissionDetailModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider,
      Provider<ErrorHandler> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.subjectProvider = subjectProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MissionDetailPresenter get() {
    // Nothing is cached here: every get() calls module.providePresenter again. Any reuse of one
    // presenter has to come from scoping outside this class.
    return providePresenter(module, repositoryProvider.get(), subjectProvider.get(), trackerProvider.get());
  }

  public static MissionPresenterFactory create(MissionDetailModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<io.reactivex.subjects.Subject<Mission>> subjectProvider, Provider<ErrorHandler> trackerProvider) {
    return new MissionPresenterFactory(module, repositoryProvider, subjectProvider, trackerProvider);
  }

  public static MissionDetailPresenter providePresenter(MissionDetailModule module,
      MissionRepositoryImpl repository, io.reactivex.subjects.Subject<Mission> subject,
      ErrorHandler tracker) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(repository, subject, tracker));
  }
}
