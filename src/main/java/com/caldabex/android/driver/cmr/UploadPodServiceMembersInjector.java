/*
 * Sets the four fields UploadPodService needs: the ApiService2 client, the notification helper,
 * the event bus and the user session. A component calls these static methods one by one;
 * injectMembers throws UnsupportedOperationException.
 */
package com.caldabex.android.driver.cmr;

import com.caldabex.android.driver.events.EventBus;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.network.api.ApiService2;
import com.caldabex.android.driver.utils.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class UploadPodServiceMembersInjector implements MembersInjector<UploadPodService> {
  @Override
  public void injectMembers(UploadPodService instance) {
    // Members are injected through the static methods only.
    throw new UnsupportedOperationException();
  }

  /**
   * The method names carry an M prefix and the fields do not. The InjectedFieldSignature string
   * names the real target field, ctkService.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.cmr.UploadPodService.ctkService")
  public static void injectMCtkService(UploadPodService instance, ApiService2 ctkService) {
    instance.ctkService = ctkService;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.cmr.UploadPodService.notificationUtils")
  public static void injectMNotificationUtils(UploadPodService instance,
      NotificationHelper notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.cmr.UploadPodService.rxBus")
  public static void injectMRxBus(UploadPodService instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * Nothing here enforces that all four setters are called, so any field the caller skips stays
   * null in the service.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.cmr.UploadPodService.userSession")
  public static void injectMUserSession(UploadPodService instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
