/*
 * Creates StatisticsPresenter objects for Dagger through
 * StatisticsModule.provideStatisticsPresenter. get() reads a RouteRepository, a UserSession, an
 * ErrorHandler and a Context from four providers, in that order, and passes them with the module
 * to the static helper, which rejects a null result. The constructor and create only store the
 * inputs, and nothing is cached between get() calls.
 */
package com.caldabex.android.driver.statistics;

import android.content.Context;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.data.repository.RouteRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsPresenterFactory implements Factory<StatisticsPresenter> {
  private final StatisticsModule module;

  private final Provider<RouteRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Supplies the ErrorHandler that is passed as the third argument to the module method.
   */
  private final Provider<ErrorHandler> preferencesProvider;

  /**
   * The Context comes from its own provider, so which Context the presenter gets depends on the
   * binding, not on this factory.
   */
  private final Provider<Context> contextProvider;

  public StatisticsPresenterFactory(StatisticsModule module,
      Provider<RouteRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<ErrorHandler> preferencesProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StatisticsPresenter get() {
    return provideStatisticsPresenter(module, repositoryProvider.get(), userSessionProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static StatisticsPresenterFactory create(StatisticsModule module,
      Provider<RouteRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<ErrorHandler> preferencesProvider, Provider<Context> contextProvider) {
    return new StatisticsPresenterFactory(module, repositoryProvider, userSessionProvider, preferencesProvider, contextProvider);
  }

  public static StatisticsPresenter provideStatisticsPresenter(StatisticsModule instance,
      RouteRepository repository, UserSession userSession, ErrorHandler preferences,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStatisticsPresenter(repository, userSession, preferences, context));
  }
}
