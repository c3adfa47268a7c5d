/*
 * Dagger Factory around UserModule.provideBooleanSubject that keeps only the module reference and
 * calls it on each get().
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

/**
 * Supplies Subject<Boolean> from UserModule.provideBooleanSubject. It depends only on the module.
 */
public final class BooleanSubjectFactory implements Factory<Subject<Boolean>> {
  private final UserModule module;

  public BooleanSubjectFactory(UserModule module) {
    this.module = module;
  }

  public static BooleanSubjectFactory create(UserModule module) {
    return new BooleanSubjectFactory(module);
  }

  public static Subject<Boolean> proxyProvideBooleanSubject(UserModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, instead of
    // injecting a null Subject.
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanSubject());
  }

  @Override
  public Subject<Boolean> get() {
    return proxyProvideBooleanSubject(module);
  }
}
