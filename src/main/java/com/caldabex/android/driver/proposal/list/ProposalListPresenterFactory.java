/*
 * Supplies a ProposalListPresenter through ProposalListModule.provideProposalPresenter. get
 * resolves the repository, the error handler and the session Subject from their providers. It
 * hands them, with the stored module, to the static provideProposalListPresenter, which calls the
 * module and turns a null return into an exception.
 */
package com.caldabex.android.driver.proposal.list;

import com.caldabex.android.driver.proposal.repository.ProposalsRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

/**
 * Builds ProposalListPresenter. Its session stream is a Subject<Boolean>, unlike the Observable<Boolean> used for
 * the pager presenter.
 */
public final class ProposalListPresenterFactory implements Factory<ProposalListPresenter> {
  private final ProposalListModule module;

  private final Provider<ProposalsRepository> repositoryProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  /**
   * A Subject is both an Observer and an Observable, so the presenter receives one object it can
   * emit session values into as well as subscribe to.
   */
  private final Provider<Subject<Boolean>> sessionStreamProvider;

  public ProposalListPresenterFactory(ProposalListModule module,
      Provider<ProposalsRepository> repositoryProvider, Provider<ErrorHandler> analyticsProvider,
      Provider<Subject<Boolean>> sessionStreamProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionStreamProvider = sessionStreamProvider;
  }

  @Override
  public ProposalListPresenter get() {
    // The three providers are resolved in parameter order on every call. None of their results is
    // kept between calls.
    return provideProposalListPresenter(module, repositoryProvider.get(), analyticsProvider.get(), sessionStreamProvider.get());
  }

  public static ProposalListPresenterFactory create(ProposalListModule module,
      Provider<ProposalsRepository> repositoryProvider, Provider<ErrorHandler> analyticsProvider,
      Provider<Subject<Boolean>> sessionStreamProvider) {
    return new ProposalListPresenterFactory(module, repositoryProvider, analyticsProvider, sessionStreamProvider);
  }

  public static ProposalListPresenter provideProposalListPresenter(ProposalListModule instance,
      ProposalsRepository repository, ErrorHandler analytics, Subject<Boolean> sessionStream) {
    // A null from the module method raises a NullPointerException here instead of producing a
    // presenter-less fragment later.
    return Preconditions.checkNotNullFromProvides(instance.provideProposalPresenter(repository, analytics, sessionStream));
  }
}
