package com.caldabex.android.driver.proposal.count;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class ProposalsPagerFragmentInjector implements MembersInjector<ProposalsPagerFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.proposal.pager.ProposalsPagerFragment.presenter")
  public static void injectPresenter(ProposalsPagerFragment instance, ProposalsPresenter presenter) {
    // Direct write; replaces any earlier presenter, and the field must stay package-visible.
    instance.presenter = presenter;
  }
}
