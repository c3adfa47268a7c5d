/*
 * Sets the presenter field of a ProposalListFragment from a ProposalListPresenter provider.
 * injectMembers fetches one presenter per call, and the static injectPresenter assigns it.
 */
package com.caldabex.android.driver.proposal.list;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class ProposalListFragmentInjector implements MembersInjector<ProposalListFragment> {
  private final Provider<ProposalListPresenter> presenterProvider;

  public ProposalListFragmentInjector(Provider<ProposalListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProposalListFragment> create(Provider<ProposalListPresenter> presenterProvider) {
    return new ProposalListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProposalListFragment instance) {
    // The provider is queried at each injection, so whether fragments share a presenter depends on
    // the binding that supplies it.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.proposal.list.ProposalListFragment.presenter")
  public static void injectPresenter(ProposalListFragment instance, ProposalListPresenter presenter) {
    // The field is assigned directly, so it must remain non-private and reachable from this
    // package.
    instance.presenter = presenter;
  }
}
