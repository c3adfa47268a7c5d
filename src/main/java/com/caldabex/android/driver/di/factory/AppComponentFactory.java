/*
 * Supplies UserManager by handing the App from its provider to AppModule.provideUserManager;
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.caldabex.android.driver.context.UserManager;

public final class AppComponentFactory implements Factory<UserManager> {
  private final AppModule module;

  private final Provider<App> app;

  public AppComponentFactory(AppModule module, Provider<App> app) {
    this.module = module;
    this.app = app;
  }

  public static AppComponentFactory create(AppModule module, Provider<App> app) {
    return new AppComponentFactory(module, app);
  }

  public static UserManager proxyProvideAppComponent(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(app));
  }

  @Override
  public UserManager get() {
    // The App is resolved here on every call and nothing is cached, so each get() calls the module
    // again.
    return proxyProvideAppComponent(module, app.get());
  }
}
