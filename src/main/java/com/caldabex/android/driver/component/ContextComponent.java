/*
 * Declares a component, built from AppContextModule, whose only exposed binding is an Android
 * Context.
 */
package com.caldabex.android.driver.component;

import android.content.Context;

import com.caldabex.android.driver.di.factory.AppContextModule;

import dagger.Component;

@Component(
  modules = {
    AppContextModule.class
  }
)
public interface ContextComponent {

  Context context();
}
