package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.caldabex.android.driver.view.PathView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

/** The missions section: tabs with counts, lists, filter, detail, steps, driver change, mission order. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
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
    public void dispatcherSeesTheCompanysMissionsByStateWithCountsAndRefreshes() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");

        List<String> texts = AppRunner.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), String.join("|", texts).contains("Planned|2|In progress|1|Completed|2|Cancelled|1"));
        assertEquals(List.of("02-255 Warszawa → 3089 Rotterdam", "61-131 Poznan → 12057 Berlin"), rows(home, 0));
        assertTrue(api.received().toString().contains("GET " + COMPANY + "/missions?state=planned&page=1&limit=10&sort=pickup_date"));

        View list = page(home, 0).getView().findViewById(R.id.swipe_refresh_layout);
        int before = api.received().size();
        pull(list);
        String calls = api.received().subList(before, api.received().size()).toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=planned&page=1&limit=10"));
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=cancelled&page=1&limit=0"));
    }

    @Test
    public void driverLandsOnHisOwnMissions() throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        idle();

        List<String> texts = AppRunner.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.missionspager_title_my_missions)));
        assertTrue(texts.toString(), String.join("|", texts).contains("Planned|1|In progress|1|Completed|1|Cancelled|0"));
        assertEquals(List.of("02-255 Warszawa → 3089 Rotterdam"), rows(home, 0));
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET /v2/me/missions?state=planned&page=1&limit=10"));
        assertFalse(calls, calls.contains(COMPANY + "/missions"));
    }

    @Test
    public void inProgressMissionsFollowTheTrackingFilterChosen() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        TabLayout tabs = home.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        assertEquals(List.of("80939 Muenchen → 02-255 Warszawa"), rows(home, 1));
        View inProgress = page(home, 1).getView();

        inProgress.findViewById(R.id.filters_btn).performClick();
        Intent filterIntent = shadowOf(home).getNextStartedActivity();
        Activity filter = AppRunner.follow(filterIntent);
        assertEquals(home.getString(R.string.missionsfilter_title), ((AppCompatActivity) filter).getSupportActionBar().getTitle());
        RecyclerView choices = (RecyclerView) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(List.of("To pick up", "To deliver", "Waiting for proof of delivery"), AppRunner.texts(choices));
        choices.getChildAt(0).performClick();
        filter.onBackPressed();
        shadowOf(home).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();

        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=in_progress&tracking=to_pickup&page=1&limit=10"));
        assertEquals(List.of(), rows(home, 1));
        List<String> texts = AppRunner.texts(inProgress);
        assertTrue(texts.toString(), texts.containsAll(List.of("No missions", "Filters (1)")));

        tabs.getTabAt(2).select();
        idle();
        tabs.getTabAt(1).select();
        idle();
        inProgress.findViewById(R.id.filters_btn).performClick();
        Activity again = AppRunner.follow(shadowOf(home).getNextStartedActivity());
        RecyclerView kept = (RecyclerView) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((CheckBox) kept.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) kept.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }

    /** Logs in, taps the drawer's Missions item and waits for the lists. */
    static FragmentActivity openMissions(String email, String password) throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.logIn(email, password);
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_missions, 0);
        idle();
        return home;
    }

    /** The list fragment of the tab at position (ViewPager2 tags its pages "f" + id). */
    static Fragment page(FragmentActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("tag:missions").getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** "pickup → delivery" of each row shown in the tab. */
    static List<String> rows(FragmentActivity home, int position) {
        RecyclerView list = page(home, position).getView().findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            PathView path = list.getChildAt(i).findViewById(R.id.pathview);
            rows.add(path.getPickupLabelText() + " → " + path.getDeliveryLabelText());
        }
        return rows;
    }

    /** Runs the main looper (and its delayed posts) while the io threads answer, up to 3 s of quiet. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(30);
        }
    }

    /** A finger pulls the view down from its top, as for a refresh. */
    static void pull(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // Robolectric runs no android.view.Animation (robolectric#5375): end the spinner's move as Android would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(view)).onAnimationEnd(null);
        idle();
    }

    /** A finger taps the view's centre, the event going to parent (e.g. a row of a list). */
    static void tap(View child, View parent) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
