/*
 * Members injector that assigns a GrantTypePresenter to the activity's presenter field; the
 * component calls the static injectPresenter directly, bypassing this class's provider.
 */
package com.caldabex.android.driver.authentication.granttype;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GrantTypePresenterInjector implements MembersInjector<GrantTypeAuthStepActivity> {
  private final Provider<GrantTypePresenter> presenterProvider;

  public GrantTypePresenterInjector(Provider<GrantTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GrantTypeAuthStepActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.authentication.granttype.GrantTypeAuthStepActivity.presenter")
  public static void injectPresenter(GrantTypeAuthStepActivity instance, GrantTypePresenter presenter) {
    // Writes the field directly, so that field must be non-private and visible from this package.
    instance.presenter = presenter;
  }
}
