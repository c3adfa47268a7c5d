/*
 * Supplies User.Company by passing a User, resolved from its provider, to
 * UserModule.provideProfile; a null result is rejected with NullPointerException.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.caldabex.android.driver.context.User;

public final class ComponentFactory implements Factory<User.Company> {
  private final UserModule module;

  private final Provider<User> user;

  public ComponentFactory(UserModule module, Provider<User> user) {
    this.module = module;
    this.user = user;
  }

  public static ComponentFactory create(UserModule module, Provider<User> user) {
    return new ComponentFactory(module, user);
  }

  public static User.Company proxyProvideComponent(UserModule instance, User user) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfile(user));
  }

  @Override
  public User.Company get() {
    // The User provider is called on every get(), and the Company is not cached here.
    return proxyProvideComponent(module, user.get());
  }
}
