/*
 * Static helper that reads the Context from an AppContextModule and throws NullPointerException if
 * it is null.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory {
  public static Context proxyProvideContext(AppContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
