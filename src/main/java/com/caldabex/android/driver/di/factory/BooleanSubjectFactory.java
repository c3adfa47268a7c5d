package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import h.a.g0.d;

/**
 * Supplies d<Boolean> from UserModule.provideBooleanSubject. It depends only on the module.
 */
public final class BooleanSubjectFactory implements Factory<d<Boolean>> {
  private final UserModule module;

  public BooleanSubjectFactory(UserModule module) {
    this.module = module;
  }

  public static BooleanSubjectFactory create(UserModule module) {
    return new BooleanSubjectFactory(module);
  }

  /**
   * A null from provideBooleanSubject throws NullPointerException.
   */
  public static d<Boolean> proxyProvideBooleanSubject(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanSubject());
  }

  @Override
  public d<Boolean> get() {
    return proxyProvideBooleanSubject(module);
  }
}
