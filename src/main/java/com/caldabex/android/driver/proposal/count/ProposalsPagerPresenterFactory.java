/*
 * Supplies a ProposalsPresenter by delegating to ProposalsModule.provideProposalsPresenter. The
 * factory keeps the module instance and three providers. get resolves the repository, the error
 * handler and the Observable<Boolean> session stream, then hands them to the static
 * provideProposalsPagerPresenter, which calls the module and rejects a null result.
 */
package com.caldabex.android.driver.proposal.count;

import com.caldabex.android.driver.proposal.repository.ProposalsRepository;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Builds ProposalsPresenter. The session stream is taken as Observable<Boolean>, while
 * ProposalListPresenterFactory takes Subject<Boolean>, so the two bindings differ.
 */
public final class ProposalsPagerPresenterFactory implements Factory<ProposalsPresenter> {
  /**
   * Held as a plain instance rather than a provider, so every get call goes through the same
   * module object.
   */
  private final ProposalsModule module;

  private final Provider<ProposalsRepository> repositoryProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  private final Provider<Observable<Boolean>> sessionStreamProvider;

  public ProposalsPagerPresenterFactory(ProposalsModule module,
      Provider<ProposalsRepository> repositoryProvider, Provider<ErrorHandler> analyticsProvider,
      Provider<Observable<Boolean>> sessionStreamProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionStreamProvider = sessionStreamProvider;
  }

  @Override
  public ProposalsPresenter get() {
    // Arguments are evaluated left to right, matching the parameter order of
    // provideProposalsPagerPresenter. Nothing is cached here, so each get asks all three providers
    // again.
    return provideProposalsPagerPresenter(module, repositoryProvider.get(), analyticsProvider.get(), sessionStreamProvider.get());
  }

  public static ProposalsPagerPresenterFactory create(ProposalsModule module,
      Provider<ProposalsRepository> repositoryProvider, Provider<ErrorHandler> analyticsProvider,
      Provider<Observable<Boolean>> sessionStreamProvider) {
    return new ProposalsPagerPresenterFactory(module, repositoryProvider, analyticsProvider, sessionStreamProvider);
  }

  public static ProposalsPresenter provideProposalsPagerPresenter(ProposalsModule instance,
      ProposalsRepository repository, ErrorHandler analytics, Observable<Boolean> sessionStream) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null presenter never reaches the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideProposalsPresenter(repository, analytics, sessionStream));
  }
}
