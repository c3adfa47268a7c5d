/*
 * Sets the presenter field of an InvoiceDetailActivity: injectMembers takes one presenter from the
 * provider and passes it to injectPresenter, which only assigns the field.
 */
package com.caldabex.android.driver.invoices.detail;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvoiceDetailActivityMembersInjector implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<InvoiceDetailPresenter> presenterProvider;

  public InvoiceDetailActivityMembersInjector(Provider<InvoiceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    // get() is called once per injection; whether activities share a presenter depends on how the
    // provider's binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity.presenter")
  public static void injectPresenter(InvoiceDetailActivity instance,
      InvoiceDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
