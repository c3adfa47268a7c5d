/*
 * Supplies UserSession by passing a UserManager, a DeviceManager and a LocaleHelper, each from its
 * own provider, to AppModule.provideUserSession. The providers are kept from construction and
 * queried only in get(); the static proxy does the module call and the non-null check, so callers
 * holding all three objects can call it directly.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.locale.LocaleHelper;

public final class ServiceFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<UserManager> userManager;

  private final Provider<DeviceManager> deviceManager;

  private final Provider<LocaleHelper> localeHelper;

  public ServiceFactory(AppModule module, Provider<UserManager> userManager,
      Provider<DeviceManager> deviceManager, Provider<LocaleHelper> localeHelper) {
    this.module = module;
    this.userManager = userManager;
    this.deviceManager = deviceManager;
    this.localeHelper = localeHelper;
  }

  public static ServiceFactory create(AppModule module, Provider<UserManager> userManager,
      Provider<DeviceManager> deviceManager, Provider<LocaleHelper> localeHelper) {
    return new ServiceFactory(module, userManager, deviceManager, localeHelper);
  }

  public static UserSession proxyProvideService(AppModule instance, UserManager userManager,
      DeviceManager deviceManager, LocaleHelper localeHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSession(userManager, deviceManager, localeHelper));
  }

  @Override
  public UserSession get() {
    // The three providers run left to right, user manager first, on each call; the module is
    // called again on every get() and no session is held here.
    return proxyProvideService(module, userManager.get(), deviceManager.get(), localeHelper.get());
  }
}
