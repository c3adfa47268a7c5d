package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import h.a.l;
import h.a.g0.d;

/**
 * Supplies l<Boolean> from UserModule.provideBooleanObservable. It is built from a d<Boolean>, the
 * type BooleanSubjectFactory provides.
 */
public final class BooleanObservableFactory implements Factory<l<Boolean>> {
  private final UserModule module;

  private final Provider<d<Boolean>> subject;

  public BooleanObservableFactory(UserModule module,
      Provider<d<Boolean>> subject) {
    this.module = module;
    this.subject = subject;
  }

  public static BooleanObservableFactory create(UserModule module,
      Provider<d<Boolean>> subject) {
    return new BooleanObservableFactory(module, subject);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static l<Boolean> proxyProvideBooleanObservable(UserModule instance,
      d<Boolean> subject) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanObservable(subject));
  }

  @Override
  public l<Boolean> get() {
    return proxyProvideBooleanObservable(module, subject.get());
  }
}
