/*
 * Supplies UserLoginPref by passing a Context from its provider to AppModule.provideUserCache,
 * with checkNotNullFromProvides rejecting a null result.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.caldabex.android.driver.context.UserLoginPref;

public final class StorageFactory implements Factory<UserLoginPref> {
  private final AppModule module;

  private final Provider<Context> context;

  public StorageFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static StorageFactory create(AppModule module, Provider<Context> context) {
    return new StorageFactory(module, context);
  }

  /**
   * Static form for callers with a Context already resolved.
   */
  public static UserLoginPref proxyProvideStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserCache(context));
  }

  @Override
  public UserLoginPref get() {
    // Context is fetched per call, and no UserLoginPref is cached by this class.
    return proxyProvideStorage(module, context.get());
  }
}
