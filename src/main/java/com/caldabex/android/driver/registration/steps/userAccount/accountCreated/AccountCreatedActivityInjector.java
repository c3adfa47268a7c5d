/*
 * Gives an AccountCreatedActivity its AccountCreatedPresenter. The constructor or create stores
 * the provider, injectMembers fetches one presenter per call, and the static injectPresenter
 * writes it into the activity's presenter field.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class AccountCreatedActivityInjector implements MembersInjector<AccountCreatedActivity> {
  private final Provider<AccountCreatedPresenter> presenterProvider;

  public AccountCreatedActivityInjector(Provider<AccountCreatedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountCreatedActivity> create(Provider<AccountCreatedPresenter> presenterProvider) {
    return new AccountCreatedActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountCreatedActivity instance) {
    // A fresh provider lookup happens on every injection; sharing a presenter depends on the
    // binding's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity.presenter")
  public static void injectPresenter(AccountCreatedActivity instance,
      AccountCreatedPresenter presenter) {
    // Direct assignment requires the presenter field to keep package visibility.
    instance.presenter = presenter;
  }
}
