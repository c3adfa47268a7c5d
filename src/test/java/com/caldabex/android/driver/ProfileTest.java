/*
 * Checks the profile screen reached from the navigation drawer's header for two accounts: the
 * texts it shows, in order, and the logout through its confirmation dialog, which leads to the
 * brand screen. For the driver account logout also sends a notification unregister call to the
 * stub, clears the stored user and makes a fresh launch land on the brand screen. For the
 * dispatcher account no unregister call is sent. A stub API runs around every test.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.caldabex.android.driver.home.BrandActivity;
import com.caldabex.android.driver.profile.ProfileActivity;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
    public void driverSeesHisProfileFromTheDrawerHeaderAndLogsOut() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        Activity profile = openProfile(main);

        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("Profil", ((AppCompatActivity) profile).getSupportActionBar().getTitle());
        List<String> texts = AppRunner.texts(profile.findViewById(android.R.id.content));
        // The list is compared whole, so the order of the texts and the absence of a phone line
        // for this account both count.
        assertEquals(List.of("Marek Kowalski", "marek.kowalski@vistula.example", "Vistula Freight Sp. z o.o.", "Wyloguj"), texts);

        Activity brand = logOut(profile);

        assertEquals(BrandActivity.class, brand.getClass());
        // The request log is the assertion message, to show what was sent if the unregister call
        // is missing.
        assertTrue(api.received().toString(), api.received().toString().contains("POST /v1/notifications/unregister"));
        // The session no longer holds a user, which is why a fresh launch on the next line also
        // lands on the brand screen.
        assertFalse(((App) profile.getApplication()).userSession.getUserManager().hasUser());
        assertEquals(BrandActivity.class, AppRunner.launch().getClass());
    }

    @Test
    public void dispatcherSeesHerPhoneAndLogsOutOnTheDeviceOnly() throws Exception {
        Activity profile = openProfile(AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024"));

        // This account has a phone line between the email and the company, and its logout button
        // reads differently from the driver's run.
        assertEquals(List.of("Anna Nowak", "anna.nowak@vistula.example", "+48 22 123 45 67", "Vistula Freight Sp. z o.o.", "Log out"),
                AppRunner.texts(profile.findViewById(android.R.id.content)));

        assertEquals(BrandActivity.class, logOut(profile).getClass());
        // No unregister call for this account: logging out only affects the device.
        assertFalse(api.received().toString(), api.received().toString().contains("/v1/notifications/unregister"));
    }

    private static Activity openProfile(Activity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        return AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Log out, then the dialog's confirm button; returns the screen that the logout opens. */
    private Activity logOut(Activity profile) throws Exception {
        // Lets pending work against the stub settle first, so the request log checked afterwards
        // is not still filling in.
        AppRunner.settle(api);
        profile.findViewById(R.id.logout_btn).performClick();
        // The dialog fragment is committed on the main looper; idling it makes the tag lookup
        // below find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) profile).getSupportFragmentManager().findFragmentByTag("dialog_tag:logout");
        ViewGroup buttons = dialog.getDialog().findViewById(R.id.ll_buttons);
        // The confirm button is found by its visible text within the dialog's row of buttons.
        click(buttons, profile.getString(R.string.profile_logout_dialog_action_disconnect));
        return AppRunner.follow(AppRunner.awaitStarted());
    }

    /**
     * Clicks the first direct TextView child whose text equals the given text; nested views are
     * not searched, and a miss fails the test.
     */
    private static void click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("No button " + text);
    }
}
