/*
 * Builds a SummaryPresenter for Dagger by passing a repository, an ErrorHandler and a Mission
 * Subject to SummaryModule.providePresenter, so the module method decides how the presenter is
 * made. The constructor and create only store the module and providers, and nothing is built until
 * get runs.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary;

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class SummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final SummaryModule module;
  private final Provider<MissionRepositoryImpl> repositoryProvider;
  private final Provider<ErrorHandler> summaryDataSourceProvider;
  private final Provider<Subject<Mission>> eventBusProvider;

  public SummaryPresenterFactory(
      SummaryModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<ErrorHandler> summaryDataSourceProvider,
      Provider<Subject<Mission>> eventBusProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.summaryDataSourceProvider = summaryDataSourceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static SummaryPresenterFactory create(SummaryModule module,
      Provider<MissionRepositoryImpl> repositoryProvider,
      Provider<ErrorHandler> summaryDataSourceProvider,
      Provider<Subject<Mission>> eventBusProvider) {
    return new SummaryPresenterFactory(module, repositoryProvider, summaryDataSourceProvider, eventBusProvider);
  }

  /**
   * Works with ready values and needs no providers. A null from providePresenter becomes a
   * NullPointerException in checkNotNullFromProvides, so callers never receive null.
   */
  public static SummaryPresenter proxyProvideSummaryPresenter(SummaryModule instance,
      MissionRepositoryImpl repository, ErrorHandler summaryDataSource,
      Subject<Mission> eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, summaryDataSource, eventBus));
  }

  @Override
  public SummaryPresenter get() {
    // Each get call takes all three dependencies from their Providers and calls the module again,
    // in the order repository, error handler, event bus.
    return proxyProvideSummaryPresenter(module, repositoryProvider.get(), summaryDataSourceProvider.get(), eventBusProvider.get());
  }
}
