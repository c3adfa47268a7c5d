/*
 * Dagger member injector for the proposal creation step fragment. injectMembers assigns the
 * presenter and the offer from their providers, and the two static methods each set one field
 * directly from a caller's value.
 */
package com.caldabex.android.driver.proposal2.createproposal;

import com.caldabex.android.driver.offer.Offer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the step presenter and the Offer on ProposalStepCreateFragment, each from one provider
 * get() per injection.
 */
public final class CreateProposalStepFragmentMembersInjector implements MembersInjector<ProposalStepCreateFragment> {
  private final Provider<StepCreatePresenter> presenterProvider;

  private final Provider<Offer> offerProvider;

  public CreateProposalStepFragmentMembersInjector(
      Provider<StepCreatePresenter> presenterProvider, Provider<Offer> offerProvider) {
    this.presenterProvider = presenterProvider;
    this.offerProvider = offerProvider;
  }

  /**
   * The offer is fetched separately from the one given to the presenter, so whether the two are
   * the same object depends on how the Offer binding is scoped.
   */
  @Override
  public void injectMembers(ProposalStepCreateFragment instance) {
    instance.presenter = presenterProvider.get();
    instance.offer = offerProvider.get();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.proposal2.createproposal.ProposalStepCreateFragment.presenter")
  public static void injectPresenter(ProposalStepCreateFragment instance,
      StepCreatePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Overwrites only the offer field and leaves the presenter untouched.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.proposal2.createproposal.ProposalStepCreateFragment.offer")
  public static void injectOffer(ProposalStepCreateFragment instance, Offer offer) {
    instance.offer = offer;
  }
}
