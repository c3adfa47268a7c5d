/*
 * Assigns the presenter field of PickGrantTypeAuthStepActivity through the static injectPresenter,
 * which a component calls. The instance method injectMembers throws UnsupportedOperationException,
 * so this class cannot serve as a general injector.
 */
package com.caldabex.android.driver.authentication.pickgranttype;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class PickGrantTypeAuthStepActivityMembersInjector implements MembersInjector<PickGrantTypeAuthStepActivity> {
  @Override
  public void injectMembers(PickGrantTypeAuthStepActivity instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.caldabex.android.driver.authentication.pickgranttype.PickGrantTypeAuthStepActivity.presenter")
  public static void injectPresenter(PickGrantTypeAuthStepActivity instance,
      PickGrantTypePresenter presenter) {
    instance.presenter = presenter;
  }
}
