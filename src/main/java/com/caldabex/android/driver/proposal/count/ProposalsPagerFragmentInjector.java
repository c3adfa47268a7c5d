package com.caldabex.android.driver.proposal.count;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class ProposalsPagerFragmentInjector implements MembersInjector<ProposalsFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.proposal.count.ProposalsFragment.presenter")
  public static void injectPresenter(ProposalsFragment instance, ProposalsPresenter presenter) {
    // Direct write; replaces any earlier presenter, and the field must stay package-visible.
    instance.presenter = presenter;
  }
}
