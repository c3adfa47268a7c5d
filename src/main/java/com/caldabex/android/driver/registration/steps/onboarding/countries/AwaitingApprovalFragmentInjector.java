/*
 * Injects a CountryFragment with a CountryPresenter. injectMembers takes one presenter from the
 * stored provider, and the static injectPresenter writes it into the fragment's presenter field.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

/**
 * The type argument fixes the target as CountryFragment, so injectMembers accepts only that
 * fragment type.
 */
public final class AwaitingApprovalFragmentInjector implements MembersInjector<CountryFragment> {
  private final Provider<CountryPresenter> presenterProvider;

  public AwaitingApprovalFragmentInjector(Provider<CountryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountryFragment> create(Provider<CountryPresenter> presenterProvider) {
    return new AwaitingApprovalFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.onboarding.countries.CountryFragment.presenter")
  public static void injectPresenter(CountryFragment instance, CountryPresenter presenter) {
    // Assigned directly, so CountryFragment.presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
