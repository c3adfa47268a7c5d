/*
 * Wraps the module method as a Dagger Factory that holds no Subject or Observable itself, so
 * whether successive Observables share one Subject depends only on what the Subject provider
 * returns.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

/**
 * Supplies Observable<Boolean> from UserModule.provideBooleanObservable. It is built from a Subject<Boolean>, the
 * type BooleanSubjectFactory provides.
 */
public final class BooleanObservableFactory implements Factory<Observable<Boolean>> {
  private final UserModule module;

  /**
   * Resolved inside get(), not in the constructor, so creating this factory does not create a
   * Subject.
   */
  private final Provider<Subject<Boolean>> subject;

  public BooleanObservableFactory(UserModule module,
      Provider<Subject<Boolean>> subject) {
    this.module = module;
    this.subject = subject;
  }

  public static BooleanObservableFactory create(UserModule module,
      Provider<Subject<Boolean>> subject) {
    return new BooleanObservableFactory(module, subject);
  }

  /**
   * Static form for callers that already hold a Subject; throws NullPointerException if the module
   * returns null.
   */
  public static Observable<Boolean> proxyProvideBooleanObservable(UserModule instance,
      Subject<Boolean> subject) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanObservable(subject));
  }

  @Override
  public Observable<Boolean> get() {
    return proxyProvideBooleanObservable(module, subject.get());
  }
}
