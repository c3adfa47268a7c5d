/*
 * Dagger factory that builds a NotificationHelper from a Context and a NotificationManager. get()
 * pulls both from their providers on every call, so each call makes a new helper. create wraps the
 * providers, while newInstance builds a helper directly from values, without providers.
 */
package com.caldabex.android.driver.utils;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    // The providers are read in order: the context first, then the notification manager.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationHelperFactory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelperFactory(contextProvider, notificationManagerProvider);
  }

  public static NotificationHelper newInstance(Context context,
      NotificationManager notificationManager) {
    return new NotificationHelper(context, notificationManager);
  }
}
