/*
 * Implements ContextComponent by holding one AppContextModule and asking it for the Context on
 * each context() call. The builder requires the module to be set before build.
 */
package com.caldabex.android.driver.component;

import android.content.Context;

import com.caldabex.android.driver.di.factory.AppContextModule;
import com.caldabex.android.driver.di.factory.ContextFactory;

import dagger.internal.Preconditions;

public final class ContextComponentImpl implements ContextComponent {
  private final AppContextModule appContextModule;

  public static ContextComponentBuilder builder() {
    return new ContextComponentBuilder();
  }

  @Override
  public Context context() {
    // Nothing is cached here; every call goes back through ContextFactory to the module.
    return ContextFactory.proxyProvideContext(appContextModule);
  }

  private ContextComponentImpl(AppContextModule appContextModule) {
    this.appContextModule = appContextModule;
  }

  public static final class ContextComponentBuilder {
    private AppContextModule appContextModule;

    public ContextComponent build() {
      // Throws if contextModule was never called, so a component cannot exist without its module.
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      return new ContextComponentImpl(appContextModule);
    }

    public ContextComponentBuilder contextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    private ContextComponentBuilder() {}
  }
}
