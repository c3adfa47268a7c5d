/*
 * Obtains an Android NotificationManager from AppModule's provideNotificationManager, using a
 * Context fetched on each get(). The static provideNotificationManager can be called directly with
 * a resolved Context.
 */
package com.caldabex.android.driver.di.factory;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> context;

  public NotificationManagerFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static NotificationManagerFactory create(AppModule module, Provider<Context> context) {
    return new NotificationManagerFactory(module, context);
  }

  public static NotificationManager provideNotificationManager(AppModule instance, Context context) {
    // A null manager throws NullPointerException rather than being injected. The Context is not
    // null-checked before the module call.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, context.get());
  }
}
