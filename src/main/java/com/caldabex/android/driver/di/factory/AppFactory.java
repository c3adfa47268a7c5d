/*
 * Hands out the App that AppModule.provideApp returns, asking the module again on every get() and
 * holding no state besides it.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<App> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  public static App provideApp(AppModule instance) {
    // A null App fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }

  @Override
  public App get() {
    return provideApp(module);
  }
}
