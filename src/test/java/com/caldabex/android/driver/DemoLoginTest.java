package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {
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
    public void demoUserLogsInAndSeesTheBundledDataWithoutCallingTheApi() throws Exception {
        Activity main = AppRunner.logIn("reviewer@app.example", "DEMO_PASSWORD");
        AppRunner.settle(api);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(List.of("DR", "Demo Reviewer", "Google Play Store test"), AppRunner.texts(nav.getHeaderView(0)));
        // The dashboard's mission and proposal figures and its saved searches come from the demo assets.
        List<String> dashboard = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(dashboard.toString(), String.join("|", dashboard).contains("Planned|2|In progress|1|Completed|10|"));
        assertTrue(dashboard.toString(), String.join("|", dashboard).contains("Pending|2|Renewable|1|Closed|2|"));
        assertTrue(dashboard.toString(), dashboard.containsAll(List.of("Poland to Germany", "Benelux, no tail lift")));

        AppRunner.openDrawerItem(main, R.id.nav_missions);
        // The planned tab lists the two demo missions, each with its driver's initials.
        AppRunner.await(() -> AppRunner.texts(main.getWindow().getDecorView()).containsAll(List.of("Planned", "2", "LM", "EB")));
        AppRunner.openDrawerItem(main, R.id.nav_drivers);
        AppRunner.await(() -> AppRunner.texts(main.getWindow().getDecorView()).containsAll(List.of("Lucas Martin", "Emma Bernard")));
        AppRunner.settle(api);
        // Neither the login (no auth/token, no v2/me) nor any screen sent the stub API a request.
        assertTrue(api.received().toString(), api.received().isEmpty());
    }
}
