/*
 * Robolectric tests that drive the dashboard, the offer search form, the country and division
 * pickers and the saved-search list against a StubApiServer started fresh for each test. They
 * check what the screens show and also what the stub holds or received: held reads its stored
 * searches and lastCount its most recent count request. Robolectric does not launch the next
 * screen or hand results back by itself, so open builds each started activity from its intent, and
 * back and save pass its result to the opener by hand. Background work is awaited with idleUntil,
 * which polls the main looper. Started intents are taken from a queue in the order the clicks
 * produced them.
 */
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
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.api.model.Search;
import com.caldabex.android.driver.country.list.CountryListActivity;
import com.caldabex.android.driver.divisions.DivisionListActivity;
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import com.caldabex.android.driver.offer.pager.OffersActivity;
import com.caldabex.android.driver.offer.search.OffersSearchActivity;
import com.caldabex.android.driver.statistics.StatisticsActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

/** The dashboard, the one-off offer search, saved searches, the country and division pickers. */
@RunWith(RobolectricTestRunner.class)
public class OfferSearchTest {
    /**
     * Replaced in every startApi, so no test sees searches saved or requests made by another.
     */
    private StubApiServer api;

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
    }

    @After
    public void stopApi() throws InterruptedException {
        // The dashboard's counts still on their way would fail against a stopped API and reach the next test.
        AppRunner.settle(api);
        api.stop();
    }

    /** Idles the main looper until the condition holds (Rx work on io threads, the search form's 1 s debounce), up to 15 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper before testing the condition, so callbacks posted from
        // io threads run first. With 20 ms sleeps this gives at most about 750 rounds in 15 s,
        // fewer when idling takes time.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Reached only when the condition never held, which fails the calling test.
        throw new AssertionError("timed out");
    }

    static Intent nextStarted() {
        // Takes the oldest intent not yet read from the application's queue of started activities
        // and removes it. It returns null once the queue is empty, which the zone test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The dashboard after the dispatcher's login, once its saved searches are shown. */
    static AppCompatActivity dashboard() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        // A logged-in dashboard is not usable until the saved-search list has laid out at least
        // one row. Tests that start from it would otherwise read an empty list.
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.saved_searches_rv)).getChildCount() > 0);
        return home;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView, and
        // NullPointerException if root has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheFiguresAndEachCardOpensWhatTheCodeOpens() throws Exception {
        AppCompatActivity home = dashboard();

        // The figures come from the stub API's data: six offers, three missions, two proposals.
        assertEquals("6", text(home.getWindow().getDecorView(), R.id.main_offer_count_tv));
        assertEquals("3", text(home.findViewById(R.id.missions_metric_psc), R.id.count_tv));
        assertEquals("2", text(home.findViewById(R.id.proposals_metric_psc), R.id.count_tv));
        List<String> texts = AppRunner.texts(home.findViewById(R.id.saved_searches_rv));
        // The two saved searches the stub starts with, each followed by a count, as
        // AppRunner.texts gathers them.
        assertEquals("[Poland to Germany, 1, Benelux, no tail lift, 1]", texts.toString());
        assertTrue(text(home.getWindow().getDecorView(), R.id.total_missions_tv), text(home.getWindow().getDecorView(), R.id.total_missions_tv).endsWith("missions"));

        home.findViewById(R.id.total_offers_layout).performClick();
        Intent search = nextStarted();
        assertEquals(OffersSearchActivity.class.getName(), search.getComponent().getClassName());
        // The same search screen serves one-off searches and new saved searches. The action string
        // is what tells them apart, so each card's action is checked.
        assertEquals("action:search", search.getAction());
        home.findViewById(R.id.search_btn).performClick();
        assertEquals("action:search", nextStarted().getAction());
        home.findViewById(R.id.add_saved_search_fab).performClick();
        assertEquals("action:new", nextStarted().getAction());

        ((RecyclerView) home.findViewById(R.id.saved_searches_rv)).getChildAt(0).performClick();
        // Tapping a saved-search row opens the offer pager, not the search form, and passes the
        // search itself as a parcelable extra.
        Intent offers = nextStarted();
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("action:show_saved_search", offers.getAction());
        assertEquals("Poland to Germany", offers.<Search>getParcelableExtra("extra:search").getName());

        home.findViewById(R.id.stats_metric_psc).performClick();
        assertEquals(StatisticsActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.findViewById(R.id.missions_metric_psc).performClick();
        // The metric cards swap fragments rather than start activities. Idling lets the fragment
        // transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("tag:missions"));
        // With flags 0 the pop stops at the entry named "tag:dashboard" and keeps it. Only the
        // missions fragment above it is removed, so the proposals card can be tapped next.
        home.getSupportFragmentManager().popBackStackImmediate("tag:dashboard", 0);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.proposals_metric_psc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("tag:proposals"));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the component first makes a click that started the wrong screen fail here with
        // both class names, not later on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume, so its views and initial
        // loads exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of the list that shows this text, scrolled into view. */
    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView holds view holders only for rows on screen. Each position is therefore
        // scrolled to and given 50 ms of looper time to lay out before its holder is looked up.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The first row whose texts include this string wins. A null holder just moves on to
            // the next position.
            if (holder != null && AppRunner.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        // The failure lists the texts still bound at the end, which shows what the list did hold.
        throw new AssertionError(text + " not in " + AppRunner.texts(list));
    }

    /** Backs out of a screen opened for a result and hands its result to the screen that opened it. */
    static void back(Activity child, Activity parent, Intent opened) {
        child.onBackPressed();
        // The child's result code and data are read after onBackPressed has finished it, then
        // delivered to the parent's onActivityResult. Idling runs whatever reload the parent posts
        // in response.
        shadowOf(parent).receiveResult(opened, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(Activity form, Activity parent, Intent opened) throws InterruptedException {
        form.findViewById(R.id.save_btn).performClick();
        // Saving goes through the API off the main thread, so the form finishes only later.
        // Reading its result before isFinishing holds would deliver an unset result. A form that
        // never finishes times out after 15 s.
        idleUntil(form::isFinishing);
        shadowOf(parent).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(View row, int item) {
        row.findViewById(R.id.menu_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The click only builds and shows the popup. The chosen item is handed straight to its
        // listener, so no menu view has to be found and tapped.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The saved search of this name that the stub API holds, or null. */
    JsonObject held(String name) {
        // Reads the stub's current stored state, not the requests it received, and compares names
        // exactly. When two searches share a name, the first in the array is returned.
        for (JsonElement search : api.state().getAsJsonArray("searches")) {
            if (name.equals(search.getAsJsonObject().get("name").getAsString())) {
                return search.getAsJsonObject();
            }
        }
        return null;
    }

    String lastCount() {
        List<StubApiServer.Received> calls = api.received();
        // Walks backwards so the newest matching request wins. Only offers requests with limit=0,
        // which ask for a count rather than offers, are considered.
        for (int i = calls.size() - 1; i >= 0; i--) {
            // String.valueOf turns a null query into the text "null", which never contains
            // limit=0. A returned query is therefore never null.
            if (calls.get(i).path.endsWith("/offers") && String.valueOf(calls.get(i).query).contains("limit=0")) {
                return calls.get(i).query;
            }
        }
        // An empty string makes every contains check fail, so an idleUntil waiting on a query
        // keeps polling instead of throwing.
        return "";
    }

    static String subtext(Activity search) {
        // The apply button's subtext carries the live result count, such as "5 offers", "1 offer"
        // or "No offers".
        return text(search.findViewById(R.id.apply_btn), R.id.subtext_tv);
    }

    /** Picks divisions for a step: the country list, then (for a country with divisions) its division list. */
    static void pickZone(OffersSearchActivity search, int stepId, String country, String division) throws Exception {
        search.findViewById(stepId).findViewById(R.id.ctk_divisions_layout).performClick();
        Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
        CountryListActivity countries = open(CountryListActivity.class, opened);
        if (division == null) {
            // With no division given, a long click on the country row picks the whole country and
            // opens no division list.
            row(countries.getWindow().getDecorView(), R.id.recycler_view, country).performLongClick();
        } else {
            row(countries.getWindow().getDecorView(), R.id.recycler_view, country).performClick();
            Intent divisionsIntent = shadowOf(countries).getNextStartedActivityForResult().intent;
            DivisionListActivity divisions = open(DivisionListActivity.class, divisionsIntent);
            row(divisions.getWindow().getDecorView(), R.id.recycler_view, division).performClick();
            // After one division is picked, the division list's title and the country row's badge
            // must both show the same "1/16". This confirms the pick came back to the country list
            // through back.
            assertEquals(country + " (1/16)", divisions.getSupportActionBar().getTitle().toString());
            back(divisions, countries, divisionsIntent);
            assertEquals("1/16", text(row(countries.getWindow().getDecorView(), R.id.recycler_view, country), R.id.badge_tv));
        }
        // Handing the country list's result to the search form is what fills the step's summary.
        back(countries, search, opened);
    }

    @Test
    public void oneOffSearchByZonesAndTruckSizeFollowsTheCountAndOpensTheOfferList() throws Exception {
        AppCompatActivity home = dashboard();
        home.findViewById(R.id.total_offers_layout).performClick();
        OffersSearchActivity search = open(OffersSearchActivity.class, nextStarted());
        // Waiting for the first count makes sure the form has loaded before zones are picked.
        // Otherwise later count checks could match this initial request.
        idleUntil(() -> subtext(search).equals("5 offers"));

        pickZone(search, R.id.pickup_divisionsstepview, "Poland", "Mazowieckie");
        pickZone(search, R.id.delivery_divisionsstepview, "Germany", null);
        assertTrue(AppRunner.texts(search.findViewById(R.id.pickup_divisionsstepview)).contains("Poland (1/16)"));
        assertTrue(AppRunner.texts(search.findViewById(R.id.delivery_divisionsstepview)).contains("Germany"));
        // Both picks are sent in one count request. The division is sent as PL-14 and the whole
        // country as DE.
        idleUntil(() -> lastCount().contains("pickup_iso_codes=PL-14&delivery_iso_codes=DE"));
        idleUntil(() -> subtext(search).equals("1 offer"));

        SeekBar weight = search.findViewById(R.id.weight_seekbar).findViewById(R.id.seek_bar);
        weight.setProgress(11000);
        // setProgress alone does not end a touch, so the stop-tracking callback is called directly
        // with the new value.
        shadowOf(weight).getOnSeekBarChangeListener().onStopTrackingTouch(weight);
        idleUntil(() -> lastCount().contains("max_weight=11000"));
        idleUntil(() -> subtext(search).equals("No offers"));
        // The width and height already set on the form are sent together with the new weight.
        assertTrue(lastCount(), lastCount().contains("max_width=240&max_height=270&max_weight=11000"));

        // The fifth child of the truck size picker, whose later requests carry max_weight=28000
        // and length 1320.
        View semiTrailer = ((android.view.ViewGroup) search.findViewById(R.id.truck_size_picker)).getChildAt(4);
        semiTrailer.performClick();
        // Moving the clock by one second lets the size change pass the form's debounce before the
        // tail-lift toggle is clicked. The count request checked next carries both changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.findViewById(R.id.taillift_toggle).performClick();
        idleUntil(() -> lastCount().contains("max_weight=28000&without_tail_lift=1"));
        idleUntil(() -> subtext(search).equals("1 offer"));

        search.findViewById(R.id.apply_btn).performClick();
        Intent preview = nextStarted();
        assertEquals(OffersActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("action:preview", preview.getAction());
        Search applied = preview.getParcelableExtra("extra:search");
        // Each field of the applied search is joined into one string so a single assertion shows
        // every mismatch at once.
        assertEquals("[PL-14] [DE] 1320 240 270 28000 true", applied.getPickupIsoCodes() + " " + applied.getDeliveryIsoCodes() + " "
                + applied.getMaxLength() + " " + applied.getMaxWidth() + " " + applied.getMaxHeight() + " " + applied.getMaxWeight() + " "
                + applied.getWithoutTailLift());
    }

    /** Opens the new-search form from the dashboard's button, names the search, sets its alert, saves it. */
    static void createSearch(AppCompatActivity home, String name, boolean alert) throws Exception {
        home.findViewById(R.id.add_saved_search_fab).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        OffersSearchActivity form = open(OffersSearchActivity.class, opened);
        // The dashboard's add button must open the form in new mode, not edit mode.
        assertEquals("action:new", form.getIntent().getAction());
        ((EditText) form.findViewById(R.id.search_name_edittext)).setText(name);
        if (alert) {
            // Only when alert is true is the toggle clicked. The saved search's send_by_email then
            // comes back true, as the next test checks.
            form.findViewById(R.id.alert_toggleview).performClick();
        }
        save(form, home, opened);
    }

    @Test
    public void savedSearchIsCreatedEditedAlertToggledAndDeletedFromTheDashboard() throws Exception {
        AppCompatActivity home = dashboard();
        View dashboard = home.getWindow().getDecorView();

        createSearch(home, "Rotterdam loads", true);
        // Read right after save, with no waiting, so this relies on the form finishing only once
        // the stub has stored the search.
        assertTrue(held("Rotterdam loads").get("send_by_email").getAsBoolean());
        idleUntil(() -> AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Rotterdam loads"));

        menu(row(dashboard, R.id.saved_searches_rv, "Rotterdam loads"), R.id.action_edit);
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        OffersSearchActivity edit = open(OffersSearchActivity.class, opened);
        // Opening the form from a row's edit item must bring the stored name with it.
        assertEquals("action:edit", edit.getIntent().getAction());
        EditText name = edit.findViewById(R.id.search_name_edittext);
        assertEquals("Rotterdam loads", name.getText().toString());
        name.setText("Rotterdam, with alert");
        save(edit, home, opened);
        assertNotNull(held("Rotterdam, with alert"));
        idleUntil(() -> AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Rotterdam, with alert"));

        row(dashboard, R.id.saved_searches_rv, "Rotterdam, with alert").findViewById(R.id.alert_switch).performClick();
        // Flipping the row's switch is expected to change only send_by_email on the stored search.
        // The next line checks that the tail-lift flag it stores is still false.
        idleUntil(() -> !held("Rotterdam, with alert").get("send_by_email").getAsBoolean());
        assertFalse(held("Rotterdam, with alert").get("without_tail_lift").getAsBoolean());
        assertTrue(AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Rotterdam, with alert"));

        menu(row(dashboard, R.id.saved_searches_rv, "Rotterdam, with alert"), R.id.action_delete);
        idleUntil(() -> held("Rotterdam, with alert") == null);
        idleUntil(() -> !AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Rotterdam, with alert"));
        // After the delete, only the two searches the stub started with remain, in their first
        // order.
        assertEquals("[Poland to Germany, 1, Benelux, no tail lift, 1]", AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).toString());
    }

    @Test
    public void savedSearchListShowsWhatTheApiHoldsAndChangesIt() throws Exception {
        AppCompatActivity home = dashboard();
        createSearch(home, "Third", false);
        createSearch(home, "Fourth", false);
        // With four saved searches, the dashboard list ends with a "Show 1 more" entry instead of
        // a fourth row.
        idleUntil(() -> AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Show 1 more"));

        home.findViewById(R.id.show_more_btn).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        OffersSearchListActivity list = open(OffersSearchListActivity.class, opened);
        View screen = list.getWindow().getDecorView();
        // Eight texts for the four searches; anything less means the list has not loaded.
        idleUntil(() -> AppRunner.texts(list.findViewById(R.id.recycler_view)).size() == 8);

        row(screen, R.id.recycler_view, "Poland to Germany").findViewById(R.id.alert_switch).performClick();
        idleUntil(() -> !held("Poland to Germany").get("send_by_email").getAsBoolean());

        menu(row(screen, R.id.recycler_view, "Third"), R.id.action_edit);
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        OffersSearchActivity edit = open(OffersSearchActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.search_name_edittext)).setText("Third, renamed");
        save(edit, list, editIntent);
        idleUntil(() -> AppRunner.texts(list.findViewById(R.id.recycler_view)).contains("Third, renamed"));
        assertNotNull(held("Third, renamed"));

        menu(row(screen, R.id.recycler_view, "Fourth"), R.id.action_delete);
        // Both the stub and the list must drop the search before moving on, since a later row
        // lookup scans this list.
        idleUntil(() -> held("Fourth") == null && !AppRunner.texts(list.findViewById(R.id.recycler_view)).contains("Fourth"));

        // Adding a search from this screen goes through its options menu, not a row's popup.
        shadowOf(list).clickMenuItem(R.id.action_add_search);
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        OffersSearchActivity form = open(OffersSearchActivity.class, addIntent);
        ((EditText) form.findViewById(R.id.search_name_edittext)).setText("Fifth");
        save(form, list, addIntent);
        idleUntil(() -> AppRunner.texts(list.findViewById(R.id.recycler_view)).contains("Fifth"));
        assertNotNull(held("Fifth"));

        back(list, home, opened);
        // After the list closes, the dashboard reloads and again holds four searches: the two it
        // started with, the renamed one and Fifth.
        idleUntil(() -> AppRunner.texts(home.findViewById(R.id.saved_searches_rv)).contains("Show 1 more"));

        // Every search deleted from the list: back on the dashboard, the reload leaves no row behind.
        home.findViewById(R.id.show_more_btn).performClick();
        Intent again = shadowOf(home).getNextStartedActivityForResult().intent;
        OffersSearchListActivity emptied = open(OffersSearchListActivity.class, again);
        idleUntil(() -> AppRunner.texts(emptied.findViewById(R.id.recycler_view)).size() == 8);
        for (String name : List.of("Poland to Germany", "Benelux, no tail lift", "Third, renamed", "Fifth")) {
            menu(row(emptied.getWindow().getDecorView(), R.id.recycler_view, name), R.id.action_delete);
            // Each delete is awaited on the stub before the next row is looked for, so row never
            // sees a row that is about to vanish.
            idleUntil(() -> held(name) == null);
        }
        back(emptied, home, again);
        // Once all four are gone, the dashboard reload shows its empty view and its list holds no
        // texts.
        idleUntil(() -> home.findViewById(R.id.searches_empty_view).isShown());
        assertEquals(List.of(), AppRunner.texts(home.findViewById(R.id.saved_searches_rv)));
    }

    @Test
    public void aSavedSearchNeedsAName() throws Exception {
        AppCompatActivity home = dashboard();
        home.findViewById(R.id.add_saved_search_fab).performClick();
        OffersSearchActivity form = open(OffersSearchActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        form.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A blank name is refused on the device: a toast appears and the form stays open.
        assertEquals(form.getString(R.string.offersearches_error_empty_name), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        menu(row(home.getWindow().getDecorView(), R.id.saved_searches_rv, "Benelux, no tail lift"), R.id.action_edit);
        OffersSearchActivity edit = open(OffersSearchActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        ((EditText) edit.findViewById(R.id.search_name_edittext)).setText("");
        // Clearing the toast record means the next assertion sees a toast raised by the edit form,
        // not the new form's earlier one.
        ShadowToast.reset();
        edit.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.offersearches_error_empty_name), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // Neither refusal may reach the stub: no search was posted and nothing was updated with
        // PUT.
        assertFalse(api.received().toString(), api.received().toString().contains("POST /v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001/searches"));
        assertFalse(api.received().toString(), api.received().toString().contains("PUT "));
        assertNotNull(held("Benelux, no tail lift"));
    }

    @Test
    public void zonePickersBlockTheSpecialCountryOnTheOtherStepAndMirrorSameZones() throws Exception {
        AppCompatActivity home = dashboard();
        home.findViewById(R.id.total_offers_layout).performClick();
        OffersSearchActivity search = open(OffersSearchActivity.class, nextStarted());
        pickZone(search, R.id.pickup_divisionsstepview, "Poland", "Mazowieckie");

        search.findViewById(R.id.delivery_divisionsstepview).findViewById(R.id.ctk_divisions_layout).performClick();
        CountryListActivity countries = open(CountryListActivity.class, shadowOf(search).getNextStartedActivityForResult().intent);
        // On the delivery step, the country already used on pickup is listed as "Poland*", and the
        // list shows its footer.
        View poland = row(countries.getWindow().getDecorView(), R.id.recycler_view, "Poland*");
        assertTrue(countries.findViewById(R.id.country_list_footer).isShown());
        // Empties the started-activity queue so that the null check after the click proves the
        // click itself opened nothing.
        while (nextStarted() != null) {
            // drains what was started before
        }
        poland.performClick();
        assertEquals(null, nextStarted());
        // With this country chosen on both steps, the form also disables its search toggle.
        assertFalse(search.findViewById(R.id.search_toggle).isEnabled());

        // Reset clears both steps, so the whole of Germany can be set as pickup with no leftover
        // delivery zone.
        shadowOf(search).clickMenuItem(R.id.action_reset);
        pickZone(search, R.id.pickup_divisionsstepview, "Germany", null);
        search.findViewById(R.id.search_zone_ll).performClick();
        // The same-zone switch hides the delivery step, renames the pickup step, and sends the one
        // country as both pickup and delivery in the count.
        assertFalse(search.findViewById(R.id.delivery_divisionsstepview).isShown());
        assertTrue(AppRunner.texts(search.findViewById(R.id.pickup_divisionsstepview)).contains("Pickup & Delivery"));
        idleUntil(() -> lastCount().contains("pickup_iso_codes=DE&delivery_iso_codes=DE"));
    }
}
