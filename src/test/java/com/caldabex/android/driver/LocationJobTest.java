/*
 * Tests the background job that reports the driver's position to the stub API. Setup starts the
 * server and calls AppRunner's installPlayServices and renewJobManager. It also grants fine,
 * coarse and background location, so no permission prompt enters the flows. Each test turns
 * sharing on through the settings switch, runs the pending job through runPendingJob, and feeds a
 * GPS fix through fix, which waits for a ping to reach the server. The reboot helper simulates a
 * restart to check what survives: the job is scheduled once for a sharing driver and not at all
 * after logout.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    private StubApiServer api;
    /**
     * Kept for the JobScheduler, the LocationManager shadow and the broadcasts that the helpers
     * use.
     */
    private Application app;

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
        app = RuntimeEnvironment.getApplication();
        AppRunner.installPlayServices();
        AppRunner.renewJobManager();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void driverSharingHisLocationIsPingedByTheJobAndTheApiStoresIt() throws Exception {
        shareLocation(AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024"));

        // A non-null result means a job whose service name ends with that suffix was pending,
        // which proves that switching sharing on scheduled it.
        assertNotNull(AppRunner.runPendingJob(".PlatformJobService"));
        fix(51.1079, 17.0385);

        // Index 1 of the server's users array is taken to be the driver; the first_name check
        // guards that position.
        JsonObject marek = api.state().getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("Marek", marek.get("first_name").getAsString());
        // The tolerance of 1e-9 only covers double parsing; the stored value must equal the fix's
        // four decimals.
        assertEquals(51.1079, marek.getAsJsonObject("_location").get("lat").getAsDouble(), 1e-9);
        assertEquals(17.0385, marek.getAsJsonObject("_location").get("lng").getAsDouble(), 1e-9);
        assertTrue(api.received().toString().contains("POST /v1/ping lat=51.1079&lng=17.0385"));
    }

    @Test
    public void aRebootSchedulesTheJobAgainOnceForTheDriverSharingHisLocation() throws Exception {
        shareLocation(AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024"));
        reboot();

        // Exactly one matching job must be pending after the reboot; a count of 2 would mean the
        // boot path added a second job beside the persisted one.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().endsWith(".PlatformJobService")).count());
        assertNotNull(AppRunner.runPendingJob(".PlatformJobService"));
        fix(52.2297, 21.0122);
        assertTrue(api.received().toString().contains("POST /v1/ping lat=52.2297&lng=21.0122"));
    }

    @Test
    public void logOutStopsTheJobAndItsUpdatesAndABootThenSchedulesNothing() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        shareLocation(main);
        AppRunner.runPendingJob(".PlatformJobService");

        // Lets the server's traffic from the first job run settle before the logout, so the later
        // check sees only what follows it.
        AppRunner.settle(api);
        ((App) main.getApplication()).userSession.logout();
        reboot();

        // Null here means that no job with that service suffix is pending after the logout and the
        // reboot.
        assertNull(AppRunner.runPendingJob(".PlatformJobService"));
        fix(50.0647, 19.945);
        // The fix is still simulated, so a listener left registered would show up as a ping; fix
        // waits its full 2 s here because none arrives.
        assertFalse(api.received().toString().contains("/v1/ping"));
    }

    /**
     * A reboot: the job scheduler keeps its persisted jobs, the system starts the app anew (the App's onCreate, from
     * what the app has stored) and hands BOOT_COMPLETED to the receivers that the manifest registers for it.
     */
    private void reboot() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Non-persisted jobs are cancelled, as a restart would lose them; persisted ones stay
        // pending.
        scheduler.getAllPendingJobs().stream().filter(job -> !job.isPersisted()).forEach(job -> scheduler.cancel(job.getId()));
        // onCreate runs again on the same Application object, so anything it holds in memory
        // survives, unlike a real new process.
        app.onCreate();
        // The broadcast goes out after onCreate, in the order of a boot, and the idle delivers it
        // to the registered receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings, Location, the "share my location" switch on, as the driver would. */
    private static void shareLocation(Activity main) throws Exception {
        AppCompatActivity settings = (AppCompatActivity) AppRunner.openDrawerItem(main, R.id.nav_settings);
        // Row 1 of settings opens the Location page inside the same activity, whose row 0 is the
        // sharing switch; both taps therefore go through the same settings container.
        click(settings, 1);
        click(settings, 0);
    }

    /** The device's GPS gets a fix; the main looper and the request's threads get time to pass it on. */
    private void fix(double lat, double lng) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Polls every 20 ms for up to 2 s, idling the main looper each round, until the server has
        // logged a ping; on timeout it returns quietly and leaves the assertion to the caller.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && !api.received().toString().contains("/v1/ping"); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(AppCompatActivity settings, int row) {
        // Rows are looked up under R.id.container, where the settings pages are hosted, not under
        // the content view.
        RecyclerView list = settings.findViewById(R.id.container).findViewById(androidx.preference.R.id.recycler_view);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
