/*
 * Dagger members injector for LanguageSettingActivity that sets its service and userManager
 * fields. injectMembers fetches one value from each provider at call time and writes it through
 * the matching static method, service first. create builds the injector from the two providers,
 * and the static inject methods can also be used directly on an activity.
 */
package com.caldabex.android.driver.language;

import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.network.api.ApiService2;
import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class LanguageSettingActivityMembersInjector implements MembersInjector<LanguageSettingActivity> {
  private final Provider<ApiService2> serviceProvider;

  private final Provider<UserManager> userManagerProvider;

  public LanguageSettingActivityMembersInjector(Provider<ApiService2> serviceProvider, Provider<UserManager> userManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<LanguageSettingActivity> create(Provider<ApiService2> serviceProvider, Provider<UserManager> userManagerProvider) {
    return new LanguageSettingActivityMembersInjector(serviceProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    injectService(instance, serviceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }


    /**
     * Writes the field directly, so LanguageSettingActivity.service must stay accessible from this
     * package.
     */
    @InjectedFieldSignature("com.caldabex.android.driver.language.LanguageSettingActivity.service")
    public static void injectService(LanguageSettingActivity instance, ApiService2 service) {
        instance.service = service;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.language.LanguageSettingActivity.userManager")
    public static void injectUserManager(LanguageSettingActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

}
