/*
 * Walks a logged-in driver through the settings screen, whose preference list lives in
 * R.id.container and is shown in Polish. Toggling the missions switch on the notifications
 * sub-screen is checked three ways: the switch state, the session's channel settings, and the
 * state after starting the main screen again and reopening the sub-screen. Location and About are
 * then opened in turn, each after back() returns to the top list.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.settings.CtkInfoActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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
    public void driverSetsHisNotificationsAndSeesLocationAndAbout() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        AppCompatActivity settings = (AppCompatActivity) AppRunner.openDrawerItem(main, R.id.nav_settings);
        // The toolbar title and four rows: 0 notifications, 1 location, 2 language, 3 about, which
        // is why rows 0, 1 and 3 are clicked below.
        assertEquals(List.of("Ustawienia", "Powiadomienia", "Lokalizacja", "Język", "O aplikacji"), AppRunner.texts(settings.getWindow().getDecorView()));

        // openSub returns the fragment that has replaced the top list in R.id.container after the
        // click.
        SwitchPreferenceCompat missions = openSub(settings, 0).findPreference(settings.getString(R.string.mission_notification_key));
        assertEquals("Powiadomienia", settings.getSupportActionBar().getTitle());
        // This driver starts with mission notifications off.
        assertFalse(missions.isChecked());
        click(settings, 0);
        assertTrue(missions.isChecked());
        assertTrue(((App) main.getApplication()).userSession.getUserManager().getChannelSettings().getMissionsEnabled());
        // The main screen, started again, keeps what the driver chose.
        AppRunner.follow(new Intent(main, MainBurgerActivity.class));
        assertTrue(((App) main.getApplication()).userSession.getUserManager().getChannelSettings().getMissionsEnabled());

        // back pops the sub-screen; reopening it gives a fresh fragment, so its switch state must
        // come from what was saved.
        back(settings);
        missions = openSub(settings, 0).findPreference(settings.getString(R.string.mission_notification_key));
        assertTrue(missions.isChecked());
        click(settings, 0);
        assertFalse(((App) main.getApplication()).userSession.getUserManager().getChannelSettings().getMissionsEnabled());
        back(settings);
        missions = openSub(settings, 0).findPreference(settings.getString(R.string.mission_notification_key));
        assertFalse(missions.isChecked());

        back(settings);
        PreferenceFragmentCompat location = openSub(settings, 1);
        assertEquals("Lokalizacja", settings.getSupportActionBar().getTitle());
        assertTrue(AppRunner.texts(location.getView()).containsAll(List.of("Udostępniaj moją lokalizację", "Udostępniaj swoją pozycję podczas swoich misji")));

        back(settings);
        // Row 3, About, starts a separate activity instead of a sub-screen.
        click(settings, 3);
        Activity about = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CtkInfoActivity.class, about.getClass());
        assertTrue(AppRunner.texts(about.getWindow().getDecorView()).contains("Wersja 3.36.0"));
    }

    private static PreferenceFragmentCompat openSub(AppCompatActivity settings, int row) {
        click(settings, row);
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(AppCompatActivity settings, int row) {
        RecyclerView list = settings.findViewById(R.id.container).findViewById(androidx.preference.R.id.recycler_view);
        // getChildAt takes the index among laid-out rows, which equals the row number only while
        // the whole list fits on screen.
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        // Idling the main looper lets the fragment back-stack pop finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
