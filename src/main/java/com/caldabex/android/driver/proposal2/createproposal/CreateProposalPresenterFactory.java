/*
 * Dagger factory whose get resolves the proposals repository, Offer, error handler and tracker
 * from their providers on every call. It passes them, with the module, to the static
 * provideCreateProposalPresenter, which throws if the module returns null. create is a static
 * shortcut for the constructor.
 */
package com.caldabex.android.driver.proposal2.createproposal;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.proposal.repository.ProposalsRepository;
import com.caldabex.android.driver.offer.Offer;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds StepCreatePresenter through ProposalPresenterModule.providePresenter, using the same
 * Offer binding that ProposalStepCreateFragment is injected with.
 */
public final class CreateProposalPresenterFactory implements Factory<StepCreatePresenter> {
    private final ProposalPresenterModule module;

    private final Provider<ProposalsRepository> proposalRepositoryProvider;

    /**
     * ProposalOfferFactory builds an Offer from ProposalModule.provideOffer, and this provider is
     * resolved again on each get.
     */
    private final Provider<Offer> offerProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<AnalyticsTracker> trackerProvider;

    public CreateProposalPresenterFactory(ProposalPresenterModule module,
            Provider<ProposalsRepository> proposalRepositoryProvider,
            Provider<Offer> offerProvider, Provider<ErrorHandler> errorHandlerProvider,
            Provider<AnalyticsTracker> trackerProvider) {
        this.module = module;
        this.proposalRepositoryProvider = proposalRepositoryProvider;
        this.offerProvider = offerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public StepCreatePresenter get() {
        // Dependencies are resolved in parameter order, and no presenter is cached between calls.
        return provideCreateProposalPresenter(module, proposalRepositoryProvider.get(), offerProvider.get(), errorHandlerProvider.get(), trackerProvider.get());
    }

    public static CreateProposalPresenterFactory create(ProposalPresenterModule module,
            Provider<ProposalsRepository> proposalRepositoryProvider, Provider<Offer> offerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<AnalyticsTracker> trackerProvider) {
        return new CreateProposalPresenterFactory(module, proposalRepositoryProvider, offerProvider, errorHandlerProvider, trackerProvider);
    }

    /**
     * Static, so callers that already hold resolved dependencies can build the presenter without a
     * factory instance.
     */
    public static StepCreatePresenter provideCreateProposalPresenter(
            ProposalPresenterModule instance, ProposalsRepository proposalRepository, Offer offer,
            ErrorHandler errorHandler, AnalyticsTracker tracker) {
        // Throws a NullPointerException when providePresenter returns null, so the binding never
        // yields a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(proposalRepository, offer, errorHandler, tracker));
    }
}
