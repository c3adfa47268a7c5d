/*
 * Exercises the missions section against a fresh stub API per test, checking touches, screen texts
 * and the server's call log and state. Most tests call openMissions, reach a tab's list fragment
 * with page, read its rows through each row's PathView, and open a detail screen with open, which
 * taps the row's centre and returns the started Intent. Results travel back by hand: a child
 * activity's result code and Intent are passed to the caller's shadow with receiveResult. idle
 * follows nearly every step because answers arrive from background threads and post to the main
 * looper; mission reads the server's stored copy to check what a call changed.
 */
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
import android.widget.Button;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.caldabex.android.driver.view.PathView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;
import stubapi.StubApiServer;

/** The missions section: tabs with counts, lists, filter, detail, steps, driver change, mission order. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {
    /**
     * Path prefix of the company endpoints that dispatcher calls use; driver calls go to /v2/me
     * instead, as driverLandsOnHisOwnMissions checks.
     */
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
    /**
     * Ids of the in-progress, completed and planned missions in the server's data, matched against
     * request paths and the server's store.
     */
    private static final String IN_PROGRESS = "3c000000-0000-4000-8000-000000000303";
    private static final String COMPLETED = "3c000000-0000-4000-8000-000000000304";
    private static final String PLANNED = "3c000000-0000-4000-8000-000000000301";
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
        // Joining with "|" checks tab titles and counts side by side and in order, which separate
        // contains checks could not.
        assertTrue(texts.toString(), String.join("|", texts).contains("Planned|2|In progress|1|Completed|14|Cancelled|1"));
        assertEquals(List.of("02-255 Warszawa → 3089 Rotterdam", "61-131 Poznan → 12057 Berlin"), rows(home, 0));
        // The planned tab loads page 1 of 10 rows, sorted by pickup date.
        assertTrue(api.received().toString().contains("GET " + COMPANY + "/missions?state=planned&page=1&limit=10&sort=pickup_date"));

        View list = page(home, 0).getView().findViewById(R.id.swipe_refresh_layout);
        // The log size is noted so that only the calls made by the pull are inspected.
        int before = api.received().size();
        pull(list);
        String calls = api.received().subList(before, api.received().size()).toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=planned&page=1&limit=10"));
        // The refresh also queries the cancelled state, with limit=0 rather than a page of 10.
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=cancelled&page=1&limit=0"));
    }

    @Test
    public void driverLandsOnHisOwnMissions() throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        // A driver lands on his missions without a drawer tap, so only the idle is needed.
        idle();

        List<String> texts = AppRunner.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.missionspager_title_my_missions)));
        assertTrue(texts.toString(), String.join("|", texts).contains(String.join("|", home.getString(R.string.mission_state_tab_title_planned), "1",
                home.getString(R.string.mission_state_tab_title_in_progress), "1", home.getString(R.string.mission_state_tab_title_completed), "7",
                home.getString(R.string.mission_state_tab_title_canceled), "0")));
        assertEquals(List.of("02-255 Warszawa → 3089 Rotterdam"), rows(home, 0));
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET /v2/me/missions?state=planned&page=1&limit=10"));
        // No company path in the log shows that the driver's lists never use the dispatcher
        // endpoints.
        assertFalse(calls, calls.contains(COMPANY + "/missions"));
    }

    @Test
    public void inProgressMissionsFollowTheTrackingFilterChosen() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        TabLayout tabs = home.findViewById(R.id.tablayout);
        // Tab 1 is "In progress"; selecting it and idling loads the page whose single row is read
        // back through rows(home, 1).
        tabs.getTabAt(1).select();
        idle();
        assertEquals(List.of("80939 Muenchen → 02-255 Warszawa"), rows(home, 1));
        View inProgress = page(home, 1).getView();

        inProgress.findViewById(R.id.filters_btn).performClick();
        // The started Intent is kept because receiveResult needs it to deliver the filter's result
        // back to home.
        Intent filterIntent = shadowOf(home).getNextStartedActivity();
        Activity filter = AppRunner.follow(filterIntent);
        assertEquals(home.getString(R.string.missionsfilter_title), ((AppCompatActivity) filter).getSupportActionBar().getTitle());
        RecyclerView choices = (RecyclerView) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(List.of("To pick up", "To deliver", "Waiting for proof of delivery"), AppRunner.texts(choices));
        // Row 0 is "To pick up", which becomes tracking=to_pickup in the next query.
        choices.getChildAt(0).performClick();
        filter.onBackPressed();
        // Back sets the filter's result, and receiveResult hands it to home as the system would
        // when the filter closes.
        shadowOf(home).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();

        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=in_progress&tracking=to_pickup&page=1&limit=10"));
        // An empty list together with "Filters (1)" shows that the filter was applied and counted.
        assertEquals(List.of(), rows(home, 1));
        List<String> texts = AppRunner.texts(inProgress);
        assertTrue(texts.toString(), texts.containsAll(List.of("No missions", "Filters (1)")));

        inProgress.findViewById(R.id.filters_btn).performClick();
        Activity again = AppRunner.follow(shadowOf(home).getNextStartedActivity());
        RecyclerView kept = (RecyclerView) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        // Reopening the filter keeps the earlier choice checked and the others unchecked.
        assertTrue(((CheckBox) kept.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) kept.getChildAt(1).findViewById(R.id.checkbox)).isChecked());

        int before = api.received().size();
        tabs.getTabAt(3).select();
        idle();
        calls = api.received().subList(before, api.received().size()).toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions?state=cancelled&page=1&limit=10"));
        // The tracking filter belongs to the in-progress tab, so the cancelled query must not
        // carry it.
        assertFalse(calls, calls.contains("state=cancelled&tracking="));
        RecyclerView cancelled = page(home, 3).getView().findViewById(R.id.recyclerview);
        // AppRunner.await polls the adapter count, because the cancelled rows arrive after the
        // call returns.
        AppRunner.await(() -> cancelled.getAdapter().getItemCount() == 1);
    }

    @Test
    public void missionDetailShowsSummaryStepsAndBilling() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        idle();
        // Tab 2 is "Completed"; open(home, 2, 0) taps its first row and returns the detail Intent.
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(open(home, 2, 0));
        idle();
        ViewPager2 tabs = detail.findViewById(R.id.viewpager);
        // The detail of a completed mission opens on page 2, billing.
        assertEquals(2, tabs.getCurrentItem());
        List<String> billing = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(billing.toString(), billing.containsAll(List.of("M-24040", "Summary", "Steps", "Billing", "Service invoice", "INV-2402", "Pending", "€980.00 excl. VAT", "€1,205.40 incl. VAT")));
        // The pay-info text is built from the resource with the billing address, so the check
        // follows the translation.
        assertTrue(billing.toString(), billing.contains(home.getString(R.string.missiondetail_billing_to_be_paid_info, "billing@example.com")));

        // Passing false jumps straight to the page without a smooth scroll.
        tabs.setCurrentItem(0, false);
        idle();
        List<String> summary = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(summary.toString(), summary.containsAll(List.of("Completed", "Gerland Platform", "69007", "Lyon", "Lambrate Depot", "Milano",
                "8 standard pallets", "3,000 kg", "Textiles", "Soieries Lyonnaises", "+33 4 78 12 34 56", "JZ", "Jan Zielinski", "Mission order")));
        tabs.setCurrentItem(1, false);
        idle();
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).contains("Delivery done"));
        String calls = api.received().toString();
        // Opening the steps and billing pages fetched the travel and billing endpoints for that
        // mission.
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions/" + COMPLETED + "/travel"));
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions/" + COMPLETED + "/billing"));
    }

    @Test
    public void driverSeesNoBillingNoDriverChangeAndNoMissionOrder() throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        idle();
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(open(home, 0, 0));
        idle();

        // The driver's detail has only two pages, summary and steps.
        assertEquals(2, ((ViewPager2) detail.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(home.getString(R.string.shipmentdetail_tab_title_summary), home.getString(R.string.shipmentdetail_tab_title_steps)))
                && !texts.contains(home.getString(R.string.shipmentdetail_tab_title_billing)));
        // shown gives null both when the button is absent and when it or an ancestor is not
        // visible, so hidden buttons fail the check too.
        assertEquals(null, shown(detail.getWindow().getDecorView(), R.id.change_driver_btn));
        assertEquals(null, shown(detail.getWindow().getDecorView(), R.id.mission_order_download_btn));
    }

    @Test
    public void deliveryMarkedDoneWaitsForTheProofOfDeliveryAndTheTabsFollow() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        // Before the confirmation, the in-progress row reads as waiting for delivery.
        assertTrue(AppRunner.texts(page(home, 1).getView()).contains(home.getString(R.string.mission_tracking_advancement_waiting_delivery)));
        Intent detailIntent = open(home, 1, 0);
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(detailIntent);
        idle();
        // The detail of an in-progress mission opens on page 1, steps.
        assertEquals(1, ((ViewPager2) detail.findViewById(R.id.viewpager)).getCurrentItem());

        Button done = (Button) shown(detail.getWindow().getDecorView(), R.id.done_action_button);
        assertEquals("Confirm delivery", done.getText().toString());
        done.performClick();
        idle();
        // The confirmation dialog may sit in a child fragment manager, hence the recursive lookup.
        DialogFragment confirm = (DialogFragment) findFragment(detail.getSupportFragmentManager(), "tag:dialog_confirmation");
        // upper puts the texts from index 2 on, the two buttons, in capitals, the way they are
        // displayed; the title and message are compared as written.
        assertEquals(List.of("Confirm delivery", "Has the load been delivered?", "CANCEL", "CONFIRM"), upper(AppRunner.texts(confirm.requireView()), 2));
        AppRunner.withText(confirm.requireView(), "Confirm").performClick();
        idle();

        assertTrue(api.received().toString().contains("POST " + COMPANY + "/missions/" + IN_PROGRESS + "/delivery/complete"));
        // The server keeps the mission in progress, because a completed delivery still waits for
        // its proof.
        assertEquals("in_progress", mission(IN_PROGRESS).get("state").getAsString());
        assertEquals("Delivery confirmed", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).contains("Delivery done"));

        detail.finish();
        // The detail's result reaches home as it would on return; counts stay the same, while the
        // row moves on to waiting for the proof of delivery.
        shadowOf(home).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        List<String> texts = AppRunner.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), String.join("|", texts).contains("Planned|2|In progress|1|Completed|14|Cancelled|1"));
        assertTrue(AppRunner.texts(page(home, 1).getView()).contains(home.getString(R.string.mission_tracking_advancement_waiting_pod)));
    }

    @Test
    public void dispatcherHandsThePlannedMissionToAnotherDriver() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(open(home, 0, 0));
        idle();
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).contains("Marek Kowalski"));

        detail.findViewById(R.id.change_driver_btn).performClick();
        Intent pickIntent = shadowOf(detail).getNextStartedActivity();
        Activity pick = AppRunner.follow(pickIntent);
        idle();
        RecyclerView drivers = pick.findViewById(R.id.recyclerview);
        // rowWith finds the driver's row by name, not by position.
        AppRunner.rowWith(drivers, "Jan Zielinski").performClick();
        pick.findViewById(R.id.submit_fab).performClick();
        // The picker's result goes to the detail, which then sends the change-driver call checked
        // below.
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();

        String calls = api.received().toString();
        // The body names the chosen driver's id, and the server records that id in the mission's
        // _driver.
        assertTrue(calls, calls.contains("POST " + COMPANY + "/missions/" + PLANNED + "/change-driver {\"driver\":\"a0000000-0000-4000-8000-000000000003\"}"));
        assertEquals("a0000000-0000-4000-8000-000000000003", mission(PLANNED).get("_driver").getAsString());
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Jan Zielinski") && !texts.contains("Marek Kowalski"));
    }

    @Test
    public void dispatcherOpensTheMissionOrder() throws Exception {
        FragmentActivity home = openMissions("anna.nowak@vistula.example", "dispatch-2024");
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(open(home, 0, 0));
        idle();

        detail.findViewById(R.id.mission_order_download_btn).performClick();
        idle();
        Intent orderIntent = shadowOf(detail).getNextStartedActivity();
        // The document's address reaches the next screen in the extra:url extra.
        assertEquals("http://127.0.0.1:18080/documents/mission-order/" + PLANNED + ".pdf", orderIntent.getStringExtra("extra:url"));
        Activity order = AppRunner.follow(orderIntent);
        idle();

        assertEquals(home.getString(R.string.mission_ordre_title), ((AppCompatActivity) order).getSupportActionBar().getTitle());
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions/" + PLANNED + "/mission-order"));
        // Both the mission-order endpoint and the document it points to were requested.
        assertTrue(calls, calls.contains("GET /documents/mission-order/" + PLANNED + ".pdf"));
    }

    /** Logs in, taps the drawer's Missions item and waits for the lists. */
    static FragmentActivity openMissions(String email, String password) throws Exception {
        // The drawer opens missions in the same activity, so the activity returned is the
        // logged-in home.
        FragmentActivity home = (FragmentActivity) AppRunner.openDrawerItem(AppRunner.logIn(email, password), R.id.nav_missions);
        idle();
        return home;
    }

    /** The list fragment of the tab at position (ViewPager2 tags its pages "f" + id). */
    static Fragment page(FragmentActivity home, int position) {
        // Pages live in the child manager of the fragment tagged "tag:missions"; a page not yet
        // created gives null, so callers select the tab and idle first.
        return home.getSupportFragmentManager().findFragmentByTag("tag:missions").getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** Taps the row of the tab's list; returns the Intent that the tap starts. */
    static Intent open(FragmentActivity home, int tab, int row) throws InterruptedException {
        RecyclerView list = page(home, tab).getView().findViewById(R.id.recyclerview);
        // Polls for up to 30 s, advancing the looper 100 ms and sleeping 50 ms per round, until
        // the row exists; if it never appears, getChildAt gives null and tap fails.
        for (long end = System.currentTimeMillis() + 30000; list.getChildCount() <= row && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Dispatching to the list rather than clicking the row sends the touch through the
        // RecyclerView's own touch handling.
        tap(list.getChildAt(row), list);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The store's copy of the mission. */
    JsonObject mission(String uuid) {
        // Scans the "missions" array of the server's state by uuid; an unknown uuid fails with
        // that uuid as the message.
        for (JsonElement m : api.state().getAsJsonArray("missions")) {
            if (uuid.equals(m.getAsJsonObject().get("uuid").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError(uuid);
    }

    /** The fragment of that tag in the manager or in any of its fragments' child managers. */
    static Fragment findFragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // Depth first: the tag lookup at each level comes before its fragments' child managers,
        // and the loop stops at the first match.
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = findFragment(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    /** The first shown view of that id under root. */
    static View shown(View root, int id) {
        // A view that is not visible hides its whole subtree, so nothing below it is searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // The instanceof test in the condition lets plain views fall straight through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts, those from index from on in upper case (all-caps buttons). */
    static List<String> upper(List<String> texts, int from) {
        List<String> out = new ArrayList<>(texts);
        for (int i = from; i < out.size(); i++) {
            // Items before index from stay as they are, so titles and messages keep their case.
            out.set(i, out.get(i).toUpperCase());
        }
        return out;
    }

    /** "pickup → delivery" of each row shown in the tab. */
    static List<String> rows(FragmentActivity home, int position) {
        RecyclerView list = page(home, position).getView().findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            PathView path = list.getChildAt(i).findViewById(R.id.pathview);
            // Each row gives one entry such as "02-255 Warszawa → 3089 Rotterdam".
            rows.add(path.getPickupLabelText() + " → " + path.getDeliveryLabelText());
        }
        return rows;
    }

    /** Runs the main looper (and its delayed posts) while the io threads answer, up to 3 s of quiet. */
    static void idle() throws InterruptedException {
        // Thirty rounds of 300 ms looper time and a 30 ms real sleep: 9 s of looper time and at
        // least 0.9 s of wall time, whatever arrives.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(30);
        }
    }

    /** A finger pulls the view down from its top, as for a refresh. */
    static void pull(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at y = 10, then a move every 20 px down to 600, each move timed at t + y, then up
        // at t + 700.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // The layout must be refreshing after release; if not, the pull was too short to trigger
        // it.
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // Robolectric runs no android.view.Animation (robolectric#5375): end the spinner's move as Android would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(view)).onAnimationEnd(null);
        idle();
    }

    /** A finger taps the view's centre, the event going to parent (e.g. a row of a list). */
    static void tap(View child, View parent) {
        // Coordinates are in the parent's space: the child's left and top plus half its width and
        // height.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, which reads as a tap, not a drag or long
        // press.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
