package com.caldabex.android.driver.mission.detail.step.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class StepFragmentMembersInjector implements MembersInjector<StepFragment> {
  /**
   * Writes the field directly with no null check, so the field must stay visible to this package.
   */
  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.pager.pages.steps.steps.StepMissionStepFragment.presenter")
  public static void injectPresenter(StepFragment instance, StepPresenter presenter) {
    instance.presenter = presenter;
  }
}
