/*
 * Supplies PickGrantTypePresenter instances by calling PickGrantTypeModule.providePresenter. get()
 * does this on every call with no caching; the component wraps this factory in DoubleCheck so that
 * it keeps a single instance.
 */
package com.caldabex.android.driver.authentication.pickgranttype;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickGrantTypePresenterFactory implements Factory<PickGrantTypePresenter> {
  private final PickGrantTypeModule module;

  public PickGrantTypePresenterFactory(PickGrantTypeModule module) {
    this.module = module;
  }

  @Override
  public PickGrantTypePresenter get() {
    return providePresenter(module);
  }

  public static PickGrantTypePresenterFactory create(PickGrantTypeModule module) {
    return new PickGrantTypePresenterFactory(module);
  }

  public static PickGrantTypePresenter providePresenter(PickGrantTypeModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
