package com.caldabex.android.driver.language;

import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.network.api.ApiService2;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Dagger members injector for LanguageSettingActivity. Each static method writes one field
 * directly, so those fields must stay visible to this package.
 */
public final class LanguageSettingActivityMembersInjector implements MembersInjector<LanguageSettingActivity> {

    @InjectedFieldSignature("com.caldabex.android.driver.language.LanguageSettingActivity.service")
    public static void injectService(LanguageSettingActivity instance, ApiService2 service) {
        instance.service = service;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.language.LanguageSettingActivity.userManager")
    public static void injectUserManager(LanguageSettingActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

}
