package com.caldabex.android.driver.registration.steps.userAccount.accountCreated;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class AccountCreatedActivityInjector implements MembersInjector<AccountCreatedActivity> {
  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity.presenter")
  public static void injectPresenter(AccountCreatedActivity instance,
      AccountCreatedPresenter presenter) {
    // Overwrites any presenter already present. The field must stay visible to this package for
    // the direct assignment.
    instance.presenter = presenter;
  }
}
