/*
 * Sets the presenter field of a PaymentDetailActivity: injectMembers takes one presenter from the
 * provider and gives it to injectPresenter, which only assigns the field.
 */
package com.caldabex.android.driver.invoices.payments.detail;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentDetailActivityMembersInjector implements MembersInjector<PaymentDetailActivity> {
  private final Provider<PaymentDetailPresenter> presenterProvider;

  public PaymentDetailActivityMembersInjector(Provider<PaymentDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity.presenter")
  public static void injectPresenter(PaymentDetailActivity instance,
      PaymentDetailPresenter presenter) {
    // Reached through a public static method, so a presenter can be placed into an activity
    // without an injector, for example from a test.
    instance.presenter = presenter;
  }
}
