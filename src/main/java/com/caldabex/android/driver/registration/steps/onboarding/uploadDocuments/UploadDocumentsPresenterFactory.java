/*
 * Builds an UploadDocumentsPresenter through UploadDocumentsModule.providePresenter. The factory
 * stores the module and providers for CompanyRepository, UserSession, ErrorHandler and Android
 * Context. get resolves them in that order and passes them to the static provideUploadPresenter,
 * which calls the module and throws if it returns null.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments;

import android.content.Context;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.data.repository.CompanyRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadDocumentsPresenterFactory implements Factory<UploadDocumentsPresenter> {
  private final UploadDocumentsModule module;

  private final Provider<CompanyRepository> repositoryProvider;

  private final Provider<UserSession> preferencesProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  /**
   * The Context is the last module argument, after the repository, session and error handler.
   */
  private final Provider<Context> contextProvider;

  public UploadDocumentsPresenterFactory(UploadDocumentsModule module,
      Provider<CompanyRepository> repositoryProvider, Provider<UserSession> preferencesProvider,
      Provider<ErrorHandler> analyticsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadDocumentsPresenter get() {
    // Every get resolves all four providers anew, with nothing cached here. The argument order
    // matches provideUploadPresenter, and since every type differs, a reordering would not
    // compile.
    return provideUploadPresenter(module, repositoryProvider.get(), preferencesProvider.get(), analyticsProvider.get(), contextProvider.get());
  }

  public static UploadDocumentsPresenterFactory create(UploadDocumentsModule module,
      Provider<CompanyRepository> repositoryProvider, Provider<UserSession> preferencesProvider,
      Provider<ErrorHandler> analyticsProvider, Provider<Context> contextProvider) {
    return new UploadDocumentsPresenterFactory(module, repositoryProvider, preferencesProvider, analyticsProvider, contextProvider);
  }

  public static UploadDocumentsPresenter provideUploadPresenter(UploadDocumentsModule instance,
      CompanyRepository repository, UserSession preferences, ErrorHandler analytics,
      Context context) {
    // A null return from providePresenter raises a NullPointerException here rather than handing
    // null to the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, preferences, analytics, context));
  }
}
