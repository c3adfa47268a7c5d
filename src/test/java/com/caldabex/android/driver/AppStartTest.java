/*
 * Checks that launching the app under Robolectric lands on BrandActivity, showing the e-mail and
 * register buttons and the terms advisory. A fresh stub API runs around the test.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.caldabex.android.driver.home.BrandActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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
    public void withNoStoredUserTheLauncherLandsOnTheWelcomeScreen() throws Exception {
        // launch follows the launcher intent and each activity that it starts in turn, returning
        // the last one.
        Activity shown = AppRunner.launch();

        assertEquals(BrandActivity.class, shown.getClass());
        List<String> texts = AppRunner.texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(shown.getString(R.string.brand_email_btn)));
        assertTrue(texts.toString(), texts.contains(shown.getString(R.string.brand_register_btn)));
        // The advisory string is formatted with the terms string as its argument, so the check
        // matches the whole rendered sentence.
        assertTrue(texts.toString(), texts.contains(shown.getString(R.string.authentication_terms_of_service_advisory,
                shown.getString(R.string.authentication_terms_of_service))));
    }
}
