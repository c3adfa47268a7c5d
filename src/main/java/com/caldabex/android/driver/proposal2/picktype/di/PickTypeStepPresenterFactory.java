/*
 * Builds a TypePresenter by calling TypeStepModule.provideTypePresenter with no further
 * dependencies. The held module is reused for every get() call.
 */
package com.caldabex.android.driver.proposal2.picktype.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickTypeStepPresenterFactory implements Factory<TypePresenter> {
  private final TypeStepModule module;

  public PickTypeStepPresenterFactory(TypeStepModule module) {
    this.module = module;
  }

  @Override
  public TypePresenter get() {
    return provide(module);
  }

  public static PickTypeStepPresenterFactory create(TypeStepModule module) {
    return new PickTypeStepPresenterFactory(module);
  }

  public static TypePresenter provide(TypeStepModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTypePresenter());
  }
}
