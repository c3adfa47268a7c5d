package com.caldabex.android.driver.registration.steps.onboarding.countries;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class AwaitingApprovalFragmentInjector implements MembersInjector<CountryFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.onboarding.countries.CountryFragment.presenter")
  public static void injectPresenter(CountryFragment instance, CountryPresenter presenter) {
    // Replaces any earlier presenter. The field must stay reachable from this package, since it is
    // written directly.
    instance.presenter = presenter;
  }
}
