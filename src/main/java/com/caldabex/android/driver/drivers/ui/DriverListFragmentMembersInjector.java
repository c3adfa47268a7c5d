package com.caldabex.android.driver.drivers.ui;

import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Dagger members injector for DriverListFragment. Each static method writes one field directly, so
 * those fields must stay visible to this package.
 */
public final class DriverListFragmentMembersInjector implements MembersInjector<DriverListFragment> {

    @InjectedFieldSignature("com.caldabex.android.driver.drivers.list.DriverListFragment.mPresenter")
    public static void injectPresenter(DriverListFragment instance, DriverListPresenter presenter) {
        instance.mPresenter = presenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.drivers.list.DriverListFragment.phoneFormatter")
    public static void injectPhoneFormatter(DriverListFragment instance, PhoneNumberFormatter phoneFormatter) {
        instance.phoneFormatter = phoneFormatter;
    }

}
