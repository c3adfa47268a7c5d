/*
 * Puts a StatisticsPresenter into StatisticsActivity's presenter field: injectMembers asks the
 * stored provider once per call and injectPresenter assigns the result.
 */
package com.caldabex.android.driver.statistics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StatisticsActivityInjector implements MembersInjector<StatisticsActivity> {
  private final Provider<StatisticsPresenter> presenterProvider;

  public StatisticsActivityInjector(Provider<StatisticsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StatisticsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.statistics.StatisticsActivity.presenter")
  public static void injectPresenter(StatisticsActivity instance, StatisticsPresenter mPresenter) {
    // No null check; the activity has its presenter only after injectMembers has been called on
    // it.
    instance.presenter = mPresenter;
  }
}
