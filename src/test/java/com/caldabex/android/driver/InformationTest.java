/*
 * Runs the Information screen end to end under Robolectric, against a stub API server that is
 * started before each test and stopped after it. The test logs in, opens the drawer's Information
 * item and then taps preference rows through click. After each tap, click idles the main looper
 * and reads the next activity the application started, so each returned Intent can be checked for
 * its action, data and extras. A back press in the middle returns from the contact list to the
 * three top entries, so row indices after it refer to the top list again.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.web.WebViewActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    /**
     * Replaced in every setup, so server state written by one test is never seen by the next.
     */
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
    public void informationEntriesCallWriteAndShowTheTerms() throws Exception {
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        AppCompatActivity info = (AppCompatActivity) AppRunner.openDrawerItem(main, R.id.nav_information);
        assertEquals("Information", info.getSupportActionBar().getTitle());
        assertEquals(List.of("Contact us", "Send feedback", "Terms of service"), AppRunner.texts(info.findViewById(android.R.id.content)));

        // Row 0 is "Contact us"; its tap starts no activity and replaces the list with the four
        // contact entries.
        click(info, 0);
        assertEquals(List.of("Call the disputes team", "+33 1 00 00 00 02", "Call support", "+33 1 00 00 00 03",
                "Write to the disputes team", "disputes@example.com", "Write to support", "support@example.com"),
                AppRunner.texts(info.findViewById(android.R.id.content)));
        // Each contact row carries a title and its value, so four rows give the eight texts above:
        // row 1 is the support call and row 3 the support mail.
        Intent dial = click(info, 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme and scheme-specific part are joined by hand, which compares the decoded
        // number with its spaces as shown.
        assertEquals("tel:+33 1 00 00 00 03", dial.getData().getScheme() + ":" + dial.getData().getSchemeSpecificPart());
        Intent mail = click(info, 3);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());

        // Back leaves the contact list for the three top entries, and the idle lets that change
        // land before row 1, now "Send feedback", is tapped.
        info.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = click(info, 1);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertArrayEquals(new String[] {"dev@fleetora.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback - Android", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Device OS: Android"));
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 3.36.0"));

        // Row 2 is "Terms of service"; the Intent it starts is handed to AppRunner.follow, and the
        // activity that comes back is inspected.
        Activity terms = AppRunner.follow(click(info, 2));
        assertEquals(WebViewActivity.class, terms.getClass());
        // The WebView is taken as the first child of the content frame; its shadow reports the URL
        // last passed to it for loading.
        WebView page = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.site_url_tos), shadowOf(page).getLastLoadedUrl());
        assertEquals("Terms of service", ((AppCompatActivity) terms).getSupportActionBar().getTitle());
    }

    /** Taps the row of the shown preference list; returns the Intent that the tap starts, if any. */
    private static Intent click(AppCompatActivity activity, int row) {
        // The list is found by the preference library's recycler id under the content view; rows
        // are RecyclerView children, so only rows already laid out can be reached.
        RecyclerView list = activity.findViewById(android.R.id.content).findViewById(androidx.preference.R.id.recycler_view);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the oldest recorded start and gives null when the tap started nothing, as the
        // tap on row 0 does.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
