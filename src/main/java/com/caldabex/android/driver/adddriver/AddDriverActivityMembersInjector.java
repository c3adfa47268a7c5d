/*
 * Sets the error handler, presenter and phone formatter fields of an AddDriverActivity. On every
 * injectMembers call it draws one value from each stored provider and passes it to a static setter
 * that writes a single field. The static setters can also be called directly to set one field.
 */
package com.caldabex.android.driver.adddriver;

import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class AddDriverActivityMembersInjector implements MembersInjector<AddDriverActivity> {
  private final Provider<ErrorHandler> networkErrorManagerProvider;

  private final Provider<AddDriverPresenter> presenterProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public AddDriverActivityMembersInjector(
      Provider<ErrorHandler> networkErrorManagerProvider,
      Provider<AddDriverPresenter> presenterProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.networkErrorManagerProvider = networkErrorManagerProvider;
    this.presenterProvider = presenterProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(AddDriverActivity instance) {
    // Fields are set in this order: error handler, presenter, then formatter. A failure in any
    // get() leaves the fields before it set and the ones after it unchanged.
    injectNetworkErrorManager(instance, networkErrorManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  /**
   * The annotation names the activity field this setter writes, networkErrorManager, which holds
   * an ErrorHandler.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.adddriver.AddDriverActivity.networkErrorManager")
  public static void injectNetworkErrorManager(AddDriverActivity instance,
      ErrorHandler networkErrorManager) {
    instance.networkErrorManager = networkErrorManager;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.adddriver.AddDriverActivity.presenter")
  public static void injectPresenter(AddDriverActivity instance, AddDriverPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.adddriver.AddDriverActivity.phoneFormatter")
  public static void injectPhoneFormatter(AddDriverActivity instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }
}
