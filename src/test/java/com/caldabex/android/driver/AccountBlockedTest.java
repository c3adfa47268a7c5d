/*
 * Checks under Robolectric that logging in with these credentials ends on AccountBlockedActivity
 * showing the support phone and e-mail. It also checks that the main screen built behind it keeps
 * nav_missions, drops nav_dashboard, shows the blocked-account button, and starts
 * AccountBlockedActivity again when account_disabled_tv is clicked. A new stub API is started
 * before the test and stopped after it.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import com.caldabex.android.driver.home.AccountBlockedActivity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.google.android.material.navigation.NavigationView;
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
public class AccountBlockedTest {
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
    public void driverOfALockedCompanyGetsTheBlockedMenuAndButtonAndTheSupportContacts() throws Exception {
        // logIn follows each activity that the login starts until none is left, so the blocked
        // screen has to be the last one.
        Activity blocked = AppRunner.logIn("piotr.wozniak@oder.example", "oder-2024");

        assertEquals(AccountBlockedActivity.class, blocked.getClass());
        List<String> texts = AppRunner.texts(blocked.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Your account is blocked. Call +33 1 00 00 00 04 or write to support@example.com."));

        // The main screen under it: the blocked menu (no offers, no dashboard) and the red button, which opens the screen again.
        Activity main = Robolectric.buildActivity(MainBurgerActivity.class, new Intent(blocked, MainBurgerActivity.class)).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_missions));
        assertNull(menu.findItem(R.id.nav_dashboard));
        View button = main.findViewById(R.id.ctk_blocked_account_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Drains every intent queued so far, from the login and from the main screen's setup.
        // After this, the next getNextStartedActivity returns only what the click below starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // The click goes to account_disabled_tv, not to the button view whose visibility was
        // checked above.
        main.findViewById(R.id.account_disabled_tv).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the click started nothing, opened is null and this line throws instead of failing the
        // assertion.
        assertEquals(AccountBlockedActivity.class.getName(), opened.getComponent().getClassName());
    }
}
