/*
 * Checks the update push from end to end. Feeding an update push to the app's FCM listener service
 * must post a notification, and its content intent must open the update screen with its texts in
 * Polish. On that screen the update button starts a market view intent for the app's package and
 * finishes. Opened a second time, the screen's skip button finishes it, and the push must then be
 * acknowledged to the stub API by its notification_uuid; the test polls for that request for up to
 * 30 seconds.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.caldabex.android.driver.service.DriverFcmListenerService;
import com.caldabex.android.driver.update.UpdateActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StubApiServer api;

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void anUpdatePushOffersTheStoreOrLater() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        Bundle push = new Bundle();
        // The gcm.n.* keys give the RemoteMessage its notification title, body and click action;
        // notification_uuid is the id that the acknowledge path must carry later (push-7).
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New version");
        push.putString("gcm.n.body", "Update the app");
        push.putString("gcm.n.click_action", "update");
        push.putString("notification_uuid", "push-7");
        Robolectric.setupService(DriverFcmListenerService.class).onMessageReceived(new RemoteMessage(push));

        List<Notification> shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The most recent notification is the one this push posted.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("New version", shadowOf(notification).getContentTitle());
        // Following the content intent's saved intent starts what tapping the notification would
        // start.
        Activity update = AppRunner.follow(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(UpdateActivity.class, update.getClass());
        assertEquals(List.of("Zaktualizuj aplikację", "W sklepie jest dostępna nowa wersja aplikacji.", "Aktualizuj", "Później"),
                AppRunner.texts(update.findViewById(android.R.id.content)));

        update.findViewById(R.id.update_btn).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.caldabex.android.driver", store.getDataString());
        assertTrue(update.isFinishing());

        // The same notification opens the screen a second time so that the other button can be
        // tested.
        Activity later = AppRunner.follow(shadowOf(notification.contentIntent).getSavedIntent());
        later.findViewById(R.id.skip_btn).performClick();
        assertTrue(later.isFinishing());
        // The acknowledge request arrives after the click returns, so the loop checks every 20 ms
        // and fails once 30 seconds have passed.
        for (long end = System.currentTimeMillis() + 30000; !api.received().toString().contains("acknowledge"); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        assertTrue(api.received().toString().contains("POST /v1/notifications/push-7/acknowledge"));
    }
}
