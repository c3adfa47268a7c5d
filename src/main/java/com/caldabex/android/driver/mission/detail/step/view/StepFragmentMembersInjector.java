/*
 * Sets the single presenter field of a StepFragment for Dagger. On each injectMembers call it
 * takes a StepPresenter from the stored Provider and writes it through the static setter.
 */
package com.caldabex.android.driver.mission.detail.step.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StepFragmentMembersInjector implements MembersInjector<StepFragment> {
  private final Provider<StepPresenter> presenterProvider;

  public StepFragmentMembersInjector(Provider<StepPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StepFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature(
      "com.caldabex.android.driver.mission.detail.step.view.StepFragment.presenter")
  public static void injectPresenter(StepFragment instance, StepPresenter presenter) {
    // Because the field is assigned directly, it must be visible from this package.
    instance.presenter = presenter;
  }
}
