package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.home.MainBurgerActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        Activity brand = AppRunner.launch();
        brand.findViewById(R.id.email_btn).performClick();
        Activity login = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.login_et)).setText("anna.nowak@vistula.example");
        login.findViewById(R.id.next_btn).performClick();
        Intent next = AppRunner.awaitStarted();
        assertNotNull(api.received() + " " + AppRunner.texts(login.getWindow().getDecorView()), next);
        Activity pick = AppRunner.follow(next);

        RecyclerView options = pick.findViewById(R.id.rv);
        List<String> texts = AppRunner.texts(options);
        assertEquals(texts.toString(), pick.getString(R.string.authentication_item_by_password_title), texts.get(0));
        options.getChildAt(0).findViewById(R.id.button).performClick();
        Activity grant = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) grant.findViewById(R.id.input_et)).setText("dispatch-2024");
        grant.findViewById(R.id.next_btn).performClick();
        next = AppRunner.awaitStarted();
        assertNotNull(api.received() + " " + AppRunner.texts(grant.getWindow().getDecorView()), next);
        Activity home = AppRunner.follow(next);

        assertEquals(MainBurgerActivity.class, home.getClass());
        assertEquals("anna.nowak@vistula.example", ((App) home.getApplication()).userSession.getUser().getEmail());
        texts = AppRunner.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getResources().getQuantityString(R.plurals.dashboard_offers_title, 2)));
        assertFalse(texts.toString(), texts.contains(home.getString(R.string.blocked_account_sustained_label)));
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("POST /auth/token grant_type=password&username=anna.nowak%40vistula.example&password=dispatch-2024"));
        assertTrue(calls, calls.indexOf("GET /v2/me") > calls.indexOf("POST /auth/token"));
    }
}
