/*
 * Logs in as a dispatcher against a fresh stub API and checks the landing screen, the session's
 * user, the dashboard and blocked-account texts, and the order of the calls. The recorded form
 * body shows the email with its @ percent-encoded, and the token request must come before the
 * profile fetch.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void dispatcherLogsInWithEmailAndPasswordAndLandsOnTheMainScreen() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");

        assertEquals(MainBurgerActivity.class, home.getClass());
        assertEquals("anna.nowak@vistula.example", ((App) home.getApplication()).userSession.getUser().getEmail());
        List<String> texts = AppRunner.texts(home.getWindow().getDecorView());
        // Quantity 2 selects the plural form of the offers title that this dashboard shows; the
        // full text list is the failure message.
        assertTrue(texts.toString(), texts.contains(home.getResources().getQuantityString(R.plurals.dashboard_offers_title, 2)));
        // The blocked-account label must be absent for an account in good standing.
        assertFalse(texts.toString(), texts.contains(home.getString(R.string.blocked_account_sustained_label)));
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("POST /auth/token grant_type=password&username=anna.nowak%40vistula.example&password=dispatch-2024"));
        // indexOf compares first occurrences, so the first profile fetch must follow the first
        // token request.
        assertTrue(calls, calls.indexOf("GET /v2/me") > calls.indexOf("POST /auth/token"));
    }
}
