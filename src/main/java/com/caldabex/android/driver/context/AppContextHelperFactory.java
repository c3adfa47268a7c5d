/*
 * Supplies UserManager objects to Dagger: get() pulls a Context from the stored provider and hands
 * it to newInstance, which builds the UserManager from it.
 */
package com.caldabex.android.driver.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppContextHelperFactory implements Factory<UserManager> {
  private final Provider<Context> contextProvider;

  public AppContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserManager get() {
    // Nothing is cached here, so every get() yields a fresh UserManager.
    return newInstance(contextProvider.get());
  }

  public static AppContextHelperFactory create(Provider<Context> contextProvider) {
    return new AppContextHelperFactory(contextProvider);
  }

  public static UserManager newInstance(Context context) {
    return new UserManager(context);
  }
}
