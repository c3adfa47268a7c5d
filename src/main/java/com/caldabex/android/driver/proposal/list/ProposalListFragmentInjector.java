package com.caldabex.android.driver.proposal.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class ProposalListFragmentInjector implements MembersInjector<ProposalListFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.proposal.list.ProposalListFragment.presenter")
  public static void injectPresenter(ProposalListFragment instance, ProposalListPresenter presenter) {
    // Direct write; replaces any earlier presenter, and the field must stay package-visible.
    instance.presenter = presenter;
  }
}
