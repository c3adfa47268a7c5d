/*
 * Builds a LocaleHelper from a Context through AppModule's provideLocalHelper. The Context is
 * fetched again on every get() and passed to the static provideFileStorage.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import com.caldabex.android.driver.locale.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileStorageFactory implements Factory<LocaleHelper> {
  private final AppModule module;

  private final Provider<Context> context;

  public FileStorageFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static FileStorageFactory create(AppModule module, Provider<Context> context) {
    return new FileStorageFactory(module, context);
  }

  public static LocaleHelper provideFileStorage(AppModule instance, Context context) {
    // A null LocaleHelper throws NullPointerException. The Context reaches the module with no null
    // check here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalHelper(context));
  }

  @Override
  public LocaleHelper get() {
    return provideFileStorage(module, context.get());
  }
}
