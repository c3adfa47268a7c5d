package com.caldabex.android.driver.registration.steps.onboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
  @InjectedFieldSignature(
      "com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity.presenter"
  )
  public static void injectPresenter(OnboardingActivity instance, OnboardingPresenter presenter) {
    // Replaces any presenter already set. The field must stay visible within this package, because
    // it is assigned directly.
    instance.presenter = presenter;
  }
}
