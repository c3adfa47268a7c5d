/*
 * Fills the presenter field of a ProposalsFragment from a ProposalsPresenter provider. create or
 * the constructor stores the provider, injectMembers pulls one presenter per call, and the static
 * injectPresenter writes it into the fragment.
 */
package com.caldabex.android.driver.proposal.count;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class ProposalsPagerFragmentInjector implements MembersInjector<ProposalsFragment> {
  private final Provider<ProposalsPresenter> presenterProvider;

  public ProposalsPagerFragmentInjector(Provider<ProposalsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProposalsFragment> create(Provider<ProposalsPresenter> presenterProvider) {
    return new ProposalsPagerFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProposalsFragment instance) {
    // The provider is asked again at every injection, so whether fragments share one presenter
    // depends on how the binding behind it is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.proposal.count.ProposalsFragment.presenter")
  public static void injectPresenter(ProposalsFragment instance, ProposalsPresenter presenter) {
    // Direct assignment requires the fragment's presenter field to stay non-private and visible
    // from this package.
    instance.presenter = presenter;
  }
}
