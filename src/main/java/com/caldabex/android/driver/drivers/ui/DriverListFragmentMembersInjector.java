/*
 * Dagger members injector that fills the presenter and phone formatter fields of a
 * PickDriverFragment. injectMembers asks each provider for a value at that moment and writes it
 * through the matching static method, presenter first. The static methods can also be called on
 * their own.
 */
package com.caldabex.android.driver.drivers.ui;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for PickDriverFragment. Each static method writes one field directly, so
 * those fields must stay visible to this package.
 */
public final class DriverListFragmentMembersInjector implements MembersInjector<PickDriverFragment> {
    private final Provider<DriverListPresenter> presenterProvider;
    private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

    public DriverListFragmentMembersInjector(Provider<DriverListPresenter> presenterProvider, Provider<PhoneNumberFormatter> phoneFormatterProvider) {
        this.presenterProvider = presenterProvider;
        this.phoneFormatterProvider = phoneFormatterProvider;
    }

    @Override
    public void injectMembers(PickDriverFragment instance) {
        // Values are fetched from the providers at each injection, not when the injector is
        // constructed.
        injectPresenter(instance, presenterProvider.get());
        injectPhoneFormatter(instance, phoneFormatterProvider.get());
    }

    /**
     * The annotation records, by its fully qualified name, which field this method writes.
     */
    @InjectedFieldSignature("com.caldabex.android.driver.drivers.ui.PickDriverFragment.presenter")
    public static void injectPresenter(PickDriverFragment instance, DriverListPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.drivers.ui.PickDriverFragment.phoneFormatter")
    public static void injectPhoneFormatter(PickDriverFragment instance, PhoneNumberFormatter phoneFormatter) {
        instance.phoneFormatter = phoneFormatter;
    }

}
