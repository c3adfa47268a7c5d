/*
 * Drives the offers screen and the offer detail end to end against a stub API, with the UI run by
 * Robolectric on a paused main looper. Each test logs in, opens the screen through its Intent,
 * then advances the looper or polls until the list, map or detail reflects the stub's answers.
 * Assertions check both the views and the request log that the stub keeps, so the order and query
 * of each call is part of what is tested. The stub is started before and stopped after every test,
 * so each test sees the same seed.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caldabex.android.driver.adapter.ItemStore;
import com.caldabex.android.driver.api.model.Search;
import com.caldabex.android.driver.offer.Offer;
import com.caldabex.android.driver.offer.detail.OfferDetailActivity;
import com.caldabex.android.driver.offer.map.OffersMapFragment;
import com.caldabex.android.driver.offer.pager.OffersActivity;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import mapsmodule.MapsModule;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubapi.StubApiServer;

/**
 * The offers screen of a search (list and map tabs) and an offer's detail, opened as the dashboard
 * opens a saved search: with the Intent that OffersActivity.createIntent builds.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * Request path prefix for the company's offers. Assertions match the logged requests against
     * it with query strings appended.
     */
    private static final String OFFERS = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001/offers";
    private StubApiServer api;

    /** The seed with a copy of each open offer (new uuid and reference, 50 EUR dearer): 12 open offers, two pages. */
    @Before
    public void startApi() throws Exception {
        JsonObject seed = AppRunner.seed();
        JsonArray offers = seed.getAsJsonArray("offers");
        // Iterating a deep copy lets the loop append to the live array without a concurrent
        // modification, and lets each copy be edited without touching the offer it came from.
        for (JsonElement e : offers.deepCopy()) {
            JsonObject copy = e.getAsJsonObject();
            // Entries whose expires_at contains this marker are not copied.
            if (copy.get("expires_at").getAsString().contains("t-")) continue;
            // Swaps a trailing "01" plus two digits for "02" and the same digits, e.g.
            // "...000000000102" becomes "...000000000202", so each copy keeps a distinct uuid.
            copy.addProperty("uuid", copy.get("uuid").getAsString().replaceFirst("01(\\d\\d)$", "02$1"));
            copy.addProperty("reference", copy.get("reference").getAsString() + "B");
            JsonObject pricing = copy.getAsJsonObject("pricing");
            // Both prices of the copy are raised by the same 5000, so the copy sorts above its
            // original by price.
            pricing.addProperty("price", pricing.get("price").getAsInt() + 5000);
            pricing.addProperty("carrier_price", pricing.get("carrier_price").getAsInt() + 5000);
            offers.add(copy);
        }
        api = AppRunner.startApi(seed, "offers-seed.json");
    }

    @After
    public void stopApi() {
        AppRunner.stopSeededApi(api);
    }

    @Test
    public void offerListPagesTenAtATimeSortsRefreshesAndHidesAnOffer() throws Exception {
        AppCompatActivity offers = openOffers();
        RecyclerView list = offers.findViewById(R.id.recyclerview);
        // Only the first page of ten is loaded at first, out of the twelve open offers.
        AppRunner.await(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(calls(), calls().contains(OFFERS + "?page=1&limit=10&sort=pickup_date"));
        // The title shows 12 while only 10 rows are loaded, so the count does not come from the
        // adapter.
        assertEquals("12 offers", offers.getSupportActionBar().getTitle().toString());
        assertEquals("All offers", offers.getSupportActionBar().getSubtitle().toString());

        // Scrolling to the last loaded row makes the list ask for page 2, which brings the row
        // count to 12.
        list.scrollToPosition(9);
        AppRunner.await(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(calls(), calls().contains(OFFERS + "?page=2&limit=10&sort=pickup_date"));

        offers.findViewById(R.id.sort_btn).performClick();
        // The sort dialog is added as a fragment asynchronously; polling waits until it exists and
        // has inflated its view.
        AppRunner.await(() -> dialog(offers) != null && dialog(offers).getView() != null);
        View sort = dialog(offers).getView();
        ((RadioButton) sort.findViewById(R.id.price_desc_radiobutton)).setChecked(true);
        AppRunner.withText(sort, offers.getString(R.string.all_action_confirm)).performClick();
        // A new sort restarts paging from page 1 with the chosen order.
        AppRunner.await(() -> calls().contains(OFFERS + "?page=1&limit=10&sort=-price"));
        AppRunner.await(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(AppRunner.texts(list.getChildAt(0)).contains("€2,150"));

        // count matches by prefix, so this counts every page-1 request whatever its sort.
        int pageOnes = count(OFFERS + "?page=1&limit=10");
        pull(offers.findViewById(R.id.swipe_refresh_layout));
        // One more -price page-1 request, and the total rises by exactly one: a refresh reloads
        // only page 1 with the current sort.
        AppRunner.await(() -> count(OFFERS + "?page=1&limit=10&sort=-price") == 2);
        assertEquals(pageOnes + 1, count(OFFERS + "?page=1&limit=10"));
        AppRunner.await(() -> list.getAdapter().getItemCount() == 10);

        Offer first = offerAt(list, 0);
        // Hiding removes the row at once, but the DELETE waits; the stub gets nothing within the
        // first second.
        list.getChildAt(0).findViewById(R.id.hide_button).performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(offerAt(list, 0).equals(first));
        assertEquals("9 offers", offers.getSupportActionBar().getTitle().toString());
        assertTrue(AppRunner.texts(offers.getWindow().getDecorView()).contains(offers.getString(R.string.offers_hide_success)));
        assertFalse(calls().contains("DELETE"));
        // After about six seconds of looper time in all, the DELETE is sent and the stub records
        // the company as hiding the offer.
        idle(Duration.ofSeconds(5));
        AppRunner.await(() -> calls().contains("DELETE " + OFFERS + "/" + first.getUuid()));
        assertTrue(api.state().toString().contains("\"_hidden_by\":[\"5d1e2f00-0c4a-4b6e-9a51-000000000001\"]"));

        Offer second = offerAt(list, 0);
        list.getChildAt(0).findViewById(R.id.hide_button).performClick();
        idle(Duration.ofSeconds(1));
        // Tapping cancel within the delay brings the row back and the DELETE for it is never sent.
        AppRunner.withText(offers.getWindow().getDecorView(), offers.getString(R.string.all_action_cancel)).performClick();
        idle(Duration.ofSeconds(6));
        assertEquals(second, offerAt(list, 0));
        assertFalse(calls(), calls().contains("DELETE " + OFFERS + "/" + second.getUuid()));
    }

    @Test
    public void offerMapLoadsEveryPageIntoClusteredPinsAndItsCardsFollowTheSelectedPin() throws Exception {
        AppCompatActivity offers = openOffers();
        ((TabLayout) offers.findViewById(R.id.tablayout)).getTabAt(1).select();
        AppRunner.await(() -> !MapsModule.maps().isEmpty() && !MapsModule.maps().get(0).markers().isEmpty());
        assertTrue(calls(), calls().contains(OFFERS + "?page=1&limit=10&sort=-expires_at"));
        assertTrue(calls(), calls().contains(OFFERS + "?page=2&limit=10&sort=-expires_at"));
        MapsModule.Map map = MapsModule.maps().get(0);
        // With clustering, twelve offers end up under fewer markers.
        assertTrue("12 offers in fewer pins", map.markers().size() < 12);

        RecyclerView cards = mapFragment(offers).getView().findViewById(R.id.recyclerview);
        float zoom = map.camera().zoom;
        MapsModule.Marker tapped = null;
        // A cluster's pin zooms in on its offers; an offer's pin shows its card.
        for (int i = 0; i < 10 && (tapped == null || cards.getVisibility() != View.VISIBLE); i++) {
            map.tap(new LatLng(0, 0));
            tapped = firstShown(map);
            map.tap(tapped);
            settle();
        }
        // A raised zoom shows at least one round hit a cluster.
        assertTrue(map.camera().zoom > zoom);
        assertEquals(View.VISIBLE, cards.getVisibility());
        int shown = ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition();
        Offer offer = offerAt(cards, shown);
        // The card in view belongs to the tapped pin, to within 0.001 degrees.
        assertEquals(tapped.position().latitude, offer.getPickup().getAddress().getLocation().getLatitude(), 0.001);
        assertEquals(tapped.position().longitude, offer.getPickup().getAddress().getLocation().getLongitude(), 0.001);
    }

    @Test
    public void tappingAnOfferOpensItsDetailWithRouteStepsLoadPricingExpiryAndOwnProposal() throws Exception {
        AppCompatActivity offers = openOffers();
        RecyclerView list = offers.findViewById(R.id.recyclerview);
        AppRunner.await(() -> list.getAdapter().getItemCount() == 10);
        int row = 0;
        while (!offerAt(list, row).getReference().equals("OF-24102")) row++;
        list.scrollToPosition(row);
        // A short idle lets the list lay out and bind the row scrolled to, so its view holder
        // exists.
        idle(Duration.ofMillis(100));
        ((SwipeLayout) list.findViewHolderForAdapterPosition(row).itemView).getSurfaceView().performClick();

        Activity detail = AppRunner.follow(AppRunner.awaitStarted());
        assertEquals(OfferDetailActivity.class, detail.getClass());
        AppRunner.await(() -> AppRunner.texts(detail.getWindow().getDecorView()).contains("Ref. OF-24102"));
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        for (String shown : new String[] {"Poznan - Lyon", "Ref. OF-24102", "€1,120.00", "ul. Baltycka 6", "200 x 600 cm", "3,500 kg",
                "Freight", "Your proposal", "€980.00", "Can load a day early", "You and 1 carrier made a proposal, best price €950.00."}) {
            assertTrue(shown + " in " + texts, texts.stream().anyMatch(t -> t.contains(shown)));
        }
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Expires")));
        // The trailing comma comes from the log's list string and pins the GET to the offer
        // itself, not to a longer path such as /travel.
        assertTrue(calls(), calls().contains("GET " + OFFERS + "/0f000000-0000-4000-8000-000000000102,"));
        assertTrue(calls(), calls().contains("GET " + OFFERS + "/0f000000-0000-4000-8000-000000000102/travel"));
        // The route map is the last map created, after the list screen's.
        MapsModule.Map route = MapsModule.maps().get(MapsModule.maps().size() - 1);
        assertEquals(2, route.markers().size());
        assertEquals(1, route.polylines().size());
    }

    @Test
    public void anOfferThatIsGoneClosesItsDetailWithTheNotAvailableMessage() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        // The detail is opened directly with a uuid the seed does not hold.
        Activity detail = AppRunner.follow(OfferDetailActivity.Companion.createIntent(home, "0f000000-0000-4000-8000-000000000999"));
        // The activity closes itself once the lookup fails.
        AppRunner.await(detail::isFinishing);
        assertEquals(home.getString(R.string.offer_detail_error_not_available), ShadowToast.getTextOfLatestToast());
    }

    private AppCompatActivity openOffers() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        // The "All offers" name here is what the action bar shows as its subtitle.
        Search all = new Search("", null, null, null, "All offers", null, null, null, null, null, false, false);
        return (AppCompatActivity) AppRunner.follow(OffersActivity.Companion.createIntent(home, all, "action:show_saved_search"));
    }

    /**
     * The whole request log as one string, used for substring checks and as the failure message.
     */
    private String calls() {
        return api.received().toString();
    }

    /**
     * Counts only GET requests whose text starts with the given path and query.
     */
    private int count(String call) {
        return (int) api.received().stream().filter(r -> r.toString().startsWith("GET " + call)).count();
    }

    @SuppressWarnings("unchecked")
    private static Offer offerAt(RecyclerView list, int position) {
        // The adapter is read as an ItemStore to get the Offer models behind the rows, not their
        // views.
        return ((ItemStore<Offer>) list.getAdapter()).getItems().get(position);
    }

    /** Idles while the cluster manager's background work comes back to the main thread. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms real sleep and 100 ms of looper time: about 1 s of wall time for
        // the clustering thread, and 2 s on the looper for its posted results.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(Duration.ofMillis(100));
        }
    }

    private static void idle(Duration duration) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due,
        // including delayed ones such as the hide's DELETE.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }


    /** The call that a pull down on the list ends in (Robolectric runs no spinner animation to get there). */
    private static void pull(View refresh) throws Exception {
        // Reads the private listener field by name, so it breaks if the library renames that
        // field.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * Returns the first dialog fragment, or null while none is attached yet.
     */
    private static DialogFragment dialog(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }

    private static OffersMapFragment mapFragment(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OffersMapFragment) return (OffersMapFragment) f;
        }
        return null;
    }

    private static MapsModule.Marker firstShown(MapsModule.Map map) {
        // Returns the first visible marker, or null if every marker is hidden.
        return map.markers().stream().filter(MapsModule.Marker::visible).findFirst().orElse(null);
    }
}
