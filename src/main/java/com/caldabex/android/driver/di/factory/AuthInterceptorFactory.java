/*
 * Supplies an okhttp Interceptor by passing a UserManager, resolved from its provider, to
 * NetworkModule.provideNetworkInterceptor; a null return throws NullPointerException.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import com.caldabex.android.driver.context.UserManager;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<UserManager> userManager;

  public AuthInterceptorFactory(NetworkModule module, Provider<UserManager> userManager) {
    this.module = module;
    this.userManager = userManager;
  }

  public static AuthInterceptorFactory create(NetworkModule module,
      Provider<UserManager> userManager) {
    return new AuthInterceptorFactory(module, userManager);
  }

  /**
   * Static form that lets callers with a UserManager already in hand skip the provider.
   */
  public static Interceptor proxyProvideAuthInterceptor(NetworkModule instance,
      UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInterceptor(userManager));
  }

  @Override
  public Interceptor get() {
    // UserManager is resolved lazily on each get(), and the factory keeps no Interceptor between
    // calls.
    return proxyProvideAuthInterceptor(module, userManager.get());
  }
}
