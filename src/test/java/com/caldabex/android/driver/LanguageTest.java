/*
 * Checks the choice of language in two ways, each against a fresh stub API. In the first test a
 * logged-in driver picks a language in settings and confirms, and the test checks three things:
 * the locale PUT the server received, the user record in the server's state, and the titles of the
 * restarted main screen. In the second test the "de" qualifier starts the app under a device
 * locale it does not offer, and the test checks the language dialog on the welcome screen. The
 * user helper reads a user record out of the server's state by email.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.home.BrandActivity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.language.LanguageSettingActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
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
    public void driverSwitchesFromPolishToFrenchAndTheScreensFollow() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        Activity settings = AppRunner.openDrawerItem(main, R.id.nav_settings);
        RecyclerView prefs = settings.findViewById(androidx.preference.R.id.recycler_view);
        // Row 2 of the settings list opens the language screen; the Intent is read from the
        // application's record of started activities and then followed.
        prefs.getChildAt(2).performClick();
        Activity languages = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(LanguageSettingActivity.class, languages.getClass());
        RecyclerView list = languages.findViewById(R.id.recycler_view);
        // Only the first four texts are compared: a header, then the three offered languages in
        // order, so child 0 of the list is the French entry.
        assertEquals(List.of("Wybierz język", "Français", "English", "Polski"), AppRunner.texts(languages.findViewById(android.R.id.content)).subList(0, 4));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View done = languages.findViewById(R.id.completed_fab);
        // The completion button is checked after the selection has been idled, so its visibility
        // reflects the choice.
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // Confirming starts the main screen again; awaitStarted hands over that start so it can be
        // followed and inspected.
        AppCompatActivity restarted = (AppCompatActivity) AppRunner.follow(AppRunner.awaitStarted());

        // The whole received log is the failure message, so a miss prints every call the server
        // saw.
        assertTrue(api.received().toString(), api.received().toString().contains("PUT /v2/me/locale {\"locale\":\"fr\"}"));
        assertEquals("fr", user(api, "marek.kowalski@vistula.example").get("locale").getAsString());
        assertEquals(MainBurgerActivity.class, restarted.getClass());
        // French titles on the restarted screen show that the new locale is applied, not only
        // stored.
        assertEquals("Mes missions", restarted.getSupportActionBar().getTitle());
        assertEquals("Paramètres", ((NavigationView) restarted.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_settings).getTitle());
    }

    @Test
    @Config(qualifiers = "de")
    public void aDeviceLanguageTheAppLacksBringsTheLanguageDialogOnTheWelcomeScreen() throws Exception {
        AppCompatActivity brand = (AppCompatActivity) AppRunner.launch();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BrandActivity.class, brand.getClass());
        // The dialog is found by its fragment tag; its views live in the dialog window's decor
        // view, not in the activity's content.
        DialogFragment dialog = (DialogFragment) brand.getSupportFragmentManager().findFragmentByTag("tag:pick-default-language");
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).containsAll(List.of("Choose your language", "Français", "English", "Polski")));
        View submit = root.findViewById(R.id.submit_btn);
        // Submit starts disabled while no language is selected.
        assertFalse(submit.isEnabled());
        ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        // Row 2 is the third language listed; the idle lets the selection enable submit before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();

        // Submitting finishes this welcome screen and starts a new one, so the chosen language
        // shows only on the second instance.
        assertTrue(brand.isFinishing());
        Activity again = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(BrandActivity.class, again.getClass());
        // The Polish sign-up label on the new instance proves that the choice from row 2 took
        // effect.
        assertTrue(AppRunner.texts(again.getWindow().getDecorView()).contains("Zarejestruj się"));
    }

    /**
     * Scans the "users" array of the server's state for a matching email; an unknown email fails
     * the test with that email as the message instead of returning null.
     */
    private static JsonObject user(StubApiServer api, String email) {
        for (var u : api.state().getAsJsonArray("users")) {
            if (email.equals(u.getAsJsonObject().get("email").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError(email);
    }
}
