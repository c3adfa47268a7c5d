/*
 * Binds ApiErrorParser to whatever AppModule's provideDateUtils returns, asking the module again
 * on each get().
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.utils.ApiErrorParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppHelperFactory implements Factory<ApiErrorParser> {
  private final AppModule module;

  public AppHelperFactory(AppModule module) {
    this.module = module;
  }

  public static AppHelperFactory create(AppModule module) {
    return new AppHelperFactory(module);
  }

  public static ApiErrorParser provideAppHelper(AppModule instance) {
    // The method called is provideDateUtils. A null result throws NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDateUtils());
  }

  @Override
  public ApiErrorParser get() {
    return provideAppHelper(module);
  }
}
