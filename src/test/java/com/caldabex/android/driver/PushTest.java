/*
 * Exercises DriverFcmListenerService against a stub API by building FCM-style message bundles,
 * handing them to a fresh service instance, and reading the result back from Robolectric's shadow
 * NotificationManager. The first test turns notification settings on, then checks each push's
 * channel, title and the immutable Intent its tap starts. The second checks that pushes which show
 * nothing are still acknowledged, and that token registrations reach the API only while a session
 * is logged in. Both tests poll the stub's received-request log, for up to 30 seconds per check,
 * for the acknowledge and register calls.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity;
import com.caldabex.android.driver.offer.detail.OfferDetailActivity;
import com.caldabex.android.driver.service.DriverFcmListenerService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import java.net.URLEncoder;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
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
    public void missionOfferAndPlainPushesShowOnTheirChannelsAndOpenTheirScreens() throws Exception {
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        AppCompatActivity settings = (AppCompatActivity) AppRunner.openDrawerItem(main, R.id.nav_settings);
        // Opens the first settings row (notifications, as SettingsTest shows) and then clicks the
        // first two rows of that sub-screen; the other test skips these clicks, and its mission
        // push shows nothing.
        click(settings, 0);
        click(settings, 0);
        click(settings, 1);

        Notification mission = push(main, "shipment", "Mission M-24071 starts tomorrow", "mission_uuid", "3c000000-0000-4000-8000-000000000301", "n-1");
        Notification offer = push(main, "offer", "New offer Poznań - Berlin", "entity_uuid", "0f000000-0000-4000-8000-000000000101", "n-2");
        // A null screen leaves out gcm.n.click_action; the test expects such a push on the Default
        // channel, opening the main screen.
        Notification plain = push(main, null, "Welcome back", "kind", "news", "n-3");

        assertEquals(List.of("Missions", "Mission M-24071 starts tomorrow"), List.of(mission.getChannelId(), shadowOf(mission).getContentTitle()));
        Intent opens = tap(mission);
        assertEquals(MissionDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("3c000000-0000-4000-8000-000000000301", opens.getStringExtra("mission_uuid"));
        // A second mission's push, before either is tapped, opens its own mission.
        Notification next = push(main, "shipment", "Mission M-24066 is delivered", "mission_uuid", "3c000000-0000-4000-8000-000000000303", "n-7");
        assertEquals("3c000000-0000-4000-8000-000000000303", tap(next).getStringExtra("mission_uuid"));
        assertEquals(List.of("Offers", "New offer Poznań - Berlin"), List.of(offer.getChannelId(), shadowOf(offer).getContentTitle()));
        opens = tap(offer);
        assertEquals(OfferDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The offer screen's extra key is not pinned down here, so the uuid is only searched for
        // in the extras' string form.
        assertTrue(opens.getExtras().toString().contains("0f000000-0000-4000-8000-000000000101"));
        assertEquals(List.of("Default", "Welcome back"), List.of(plain.getChannelId(), shadowOf(plain).getContentTitle()));
        assertEquals(MainBurgerActivity.class.getName(), tap(plain).getComponent().getClassName());
        // Every push, the plain one included, must be acknowledged by its notification_uuid.
        awaitAcknowledged("n-1", "n-2", "n-3", "n-7");
    }

    @Test
    public void offPushesAndUnknownScreensShowNothingButAreAcknowledgedAndTheTokensAreRegisteredWhileLoggedIn() throws Exception {
        AppRunner.installPlayServices();
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        // The token is read only after the register call has reached the stub, so the exact form
        // body can then be checked against it.
        AppRunner.await(() -> api.received().toString().contains("/v1/notifications/register"));
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token travels in a form-encoded body, so it is URL-encoded here to match;
        // api.state() then shows the stub kept it.
        assertTrue(api.received().toString().contains("POST /v1/notifications/register type=android&uuid=" + URLEncoder.encode(token, "UTF-8")));
        assertTrue(api.state().toString().contains(token));
        // For this driver, with no settings clicked, the mission push posts nothing, and the
        // proposal screen posts nothing either, yet both are awaited as acknowledged below.
        assertEquals(null, push(main, "shipment", "Mission M-24066", "mission_uuid", "3c000000-0000-4000-8000-000000000303", "n-4"));
        assertEquals(null, push(main, "proposal", "Proposal accepted", "entity_uuid", "9b000000-0000-4000-8000-000000000203", "n-5"));

        DriverFcmListenerService fcm = Robolectric.setupService(DriverFcmListenerService.class);
        fcm.onNewToken("fcm-token-1");
        awaitAcknowledged("n-4", "n-5");
        // Polls the stub's state every 20 ms for up to 30 seconds until the new token is stored;
        // the deadline assert fails the test if it never is.
        for (long end = System.currentTimeMillis() + 30000; !api.state().toString().contains("fcm-token-1"); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        assertTrue(api.received().toString(), api.received().toString().contains("POST /v1/notifications/register type=android&uuid=fcm-token-1"));

        AppRunner.settle(api);
        ((App) main.getApplication()).userSession.logout();
        // After logout even a plain push posts nothing.
        assertEquals(null, push(main, null, "Welcome back", "kind", "news", "n-6"));
        fcm.onNewToken("fcm-token-2");
        awaitAcknowledged("n-6");
        // An absence can't be awaited, so it is checked only after the n-6 acknowledgement wait
        // has passed; any register call carrying fcm-token-2 fails it.
        assertTrue(!api.received().toString().contains("fcm-token-2"));
    }

    /** Hands the message to the service as FCM does; returns the notification that it posted, or null. */
    private static Notification push(Activity main, String screen, String title, String key, String value, String uuid) {
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle push = new Bundle();
        // The gcm.n.* keys carry the notification part of an FCM message inside its data bundle,
        // while key and notification_uuid travel as plain data.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", title);
        push.putString("gcm.n.body", "Open the app for details");
        if (screen != null) {
            push.putString("gcm.n.click_action", screen);
        }
        push.putString(key, value);
        push.putString("notification_uuid", uuid);
        // Robolectric.setupService creates a new service instance on each call.
        Robolectric.setupService(DriverFcmListenerService.class).onMessageReceived(new RemoteMessage(push));
        // Matches by content title and returns the first posted notification with it, so titles
        // within one test must differ; an absent title yields null.
        return shadowOf(manager).getAllNotifications().stream().filter(n -> title.equals(shadowOf(n).getContentTitle())).findFirst().orElse(null);
    }

    /** The Intent that tapping the notification starts; its PendingIntent is immutable. */
    private static Intent tap(Notification notification) {
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private void awaitAcknowledged(String... uuids) throws InterruptedException {
        for (String uuid : uuids) {
            // Each uuid gets its own 30-second window, polled every 20 ms; the uuid is the failure
            // message, so a timeout names the missing acknowledgement.
            for (long end = System.currentTimeMillis() + 30000; !api.received().toString().contains("POST /v1/notifications/" + uuid + "/acknowledge"); Thread.sleep(20)) {
                assertTrue(uuid, System.currentTimeMillis() < end);
            }
        }
    }

    /**
     * Clicks a row of the preference list inside R.id.container, then drains the main looper so
     * the click's effects, such as a sub-screen replacing the fragment, have happened before the
     * caller reads anything.
     */
    private static void click(AppCompatActivity settings, int row) {
        RecyclerView list = settings.findViewById(R.id.container).findViewById(androidx.preference.R.id.recycler_view);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
