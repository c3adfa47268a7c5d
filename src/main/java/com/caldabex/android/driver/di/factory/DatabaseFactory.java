package com.caldabex.android.driver.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import coil.ImageLoader;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<ImageLoader> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public DatabaseFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DatabaseFactory create(NetworkModule module, Provider<Context> context) {
    return new DatabaseFactory(module, context);
  }

  public static ImageLoader provideDatabase(NetworkModule instance, Context context) {
    // The ImageLoader comes from provideImageLoader with the given Context. A null return throws
    // NullPointerException, but a null Context is not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }

  @Override
  public ImageLoader get() {
    return provideDatabase(module, context.get());
  }
}
