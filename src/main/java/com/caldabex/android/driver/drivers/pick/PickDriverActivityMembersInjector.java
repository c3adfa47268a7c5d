/*
 * Sets a PickDriverActivity's presenter and phone formatter fields from two providers.
 * injectMembers draws one value from each provider per call and passes them to the static setters,
 * which can also be used directly.
 */
package com.caldabex.android.driver.drivers.pick;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PickDriverActivityMembersInjector implements MembersInjector<PickDriverActivity> {
  private final Provider<PickDriverPresenter> presenterProvider;

  private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public PickDriverActivityMembersInjector(Provider<PickDriverPresenter> presenterProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(PickDriverActivity instance) {
    // The presenter is set before the formatter. Unlike the BaseActivity injector, this one sets
    // no analytics tracker or session.
    injectPresenter(instance, presenterProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.pick.PickDriverActivity.phoneFormatter")
  public static void injectPhoneFormatter(PickDriverActivity instance,
      PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.drivers.pick.PickDriverActivity.presenter")
  public static void injectPresenter(PickDriverActivity instance, PickDriverPresenter presenter) {
    // Direct field write; the field needs at least package-private access, which works because the
    // activity is in this package.
    instance.presenter = presenter;
  }
}
