/*
 * Supplies an OnboardingActivity with its OnboardingPresenter. The provider is stored at
 * construction, injectMembers pulls one presenter per call, and the static injectPresenter assigns
 * the activity's presenter field.
 */
package com.caldabex.android.driver.registration.steps.onboarding;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<OnboardingPresenter> presenterProvider;

  public OnboardingActivityInjector(Provider<OnboardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(Provider<OnboardingPresenter> presenterProvider) {
    return new OnboardingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // One provider lookup happens per injection, so injecting the same activity twice performs a
    // second lookup and overwrites the field.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity.presenter"
  )
  public static void injectPresenter(OnboardingActivity instance, OnboardingPresenter presenter) {
    // Direct field assignment needs the presenter field to keep at least package visibility.
    instance.presenter = presenter;
  }
}
