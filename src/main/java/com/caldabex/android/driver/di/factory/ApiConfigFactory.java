/*
 * Supplies an EventBus for Dagger by calling AppModule.provideSettingsStore, needing nothing but
 * the module; a null result throws NullPointerException from checkNotNullFromProvides.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caldabex.android.driver.events.EventBus;

public final class ApiConfigFactory implements Factory<EventBus> {
  private final AppModule module;

  public ApiConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ApiConfigFactory create(AppModule module) {
    return new ApiConfigFactory(module);
  }

  public static EventBus proxyProvideApiConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore());
  }

  @Override
  public EventBus get() {
    // No instance is kept here, so each get() calls the module again.
    return proxyProvideApiConfig(module);
  }
}
