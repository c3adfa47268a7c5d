package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.api.model.Search;
import com.caldabex.android.driver.offer.pager.OffersActivity;
import com.caldabex.android.driver.offer.search.OffersSearchActivity;
import com.caldabex.android.driver.statistics.StatisticsActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

/** Issue 12: the dashboard, the one-off offer search, saved searches, the country and division pickers. */
@RunWith(RobolectricTestRunner.class)
public class OfferSearchTest {
    private StubApiServer api;

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Idles the main looper until the condition holds (Rx work on io threads), up to 5 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The dashboard after the dispatcher's login, once its saved searches are shown. */
    static AppCompatActivity dashboard() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.saved_searches_rv)).getChildCount() > 0);
        return home;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheFiguresAndEachCardOpensWhatTheCodeOpens() throws Exception {
        AppCompatActivity home = dashboard();

        assertEquals("6", text(home.getWindow().getDecorView(), R.id.main_offer_count_tv));
        assertEquals("3", text(home.findViewById(R.id.missions_metric_psc), R.id.count_tv));
        assertEquals("2", text(home.findViewById(R.id.proposals_metric_psc), R.id.count_tv));
        List<String> texts = AppRunner.texts(home.findViewById(R.id.saved_searches_rv));
        assertEquals("[Poland to Germany, 1, Benelux, no tail lift, 1]", texts.toString());
        assertTrue(text(home.getWindow().getDecorView(), R.id.total_missions_tv), text(home.getWindow().getDecorView(), R.id.total_missions_tv).endsWith("missions"));

        home.findViewById(R.id.total_offers_layout).performClick();
        Intent search = nextStarted();
        assertEquals(OffersSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("action:search", search.getAction());
        home.findViewById(R.id.search_btn).performClick();
        assertEquals("action:search", nextStarted().getAction());
        home.findViewById(R.id.add_saved_search_fab).performClick();
        assertEquals("action:new", nextStarted().getAction());

        ((RecyclerView) home.findViewById(R.id.saved_searches_rv)).getChildAt(0).performClick();
        Intent offers = nextStarted();
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("action:show_saved_search", offers.getAction());
        assertEquals("Poland to Germany", offers.<Search>getParcelableExtra("extra:search").getName());

        home.findViewById(R.id.stats_metric_psc).performClick();
        assertEquals(StatisticsActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.findViewById(R.id.missions_metric_psc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("tag:missions"));
        home.getSupportFragmentManager().popBackStackImmediate("tag:dashboard", 0);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.proposals_metric_psc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("tag:proposals"));
    }
}
