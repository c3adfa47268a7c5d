/*
 * Supplies the User from UserModule.provideUser and asks the module again on each get(). As a
 * Factory<User> it can serve as the Provider<User> that ApiClientFactory takes.
 */
package com.caldabex.android.driver.di.factory;

import com.caldabex.android.driver.context.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryFactory implements Factory<User> {
  private final UserModule module;

  public DataRepositoryFactory(UserModule module) {
    this.module = module;
  }

  public static DataRepositoryFactory create(UserModule module) {
    return new DataRepositoryFactory(module);
  }

  public static User provideRepository(UserModule instance) {
    // A null User throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUser());
  }

  @Override
  public User get() {
    return provideRepository(module);
  }
}
