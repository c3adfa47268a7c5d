/*
 * Runs the offer booking flow under Robolectric against a local StubApiServer seeded with one
 * extra offer, and checks both the screens and the requests and state the server recorded. Each
 * test logs in through AppRunner, opens the detail of OFFER with openDetail and taps the book
 * button. The dispatcher path then goes through a driver step, a review step and a result page
 * inside one BookingActivity; the driver path confirms a dialog and the detail posts the booking
 * itself. startApi and stopApi bracket every test, so each one starts from the same seed. calls(),
 * mission() and post() read or drive the server directly.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.booking.BookingActivity;
import com.caldabex.android.driver.offer.detail.OfferDetailActivity;
import com.caldabex.android.driver.view.PathView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubapi.StubApiServer;

/**
 * Booking an offer from its detail: a dispatcher picks the driver, reviews and confirms, then sees the
 * result with similar offers; a driver confirms a dialog and books for himself.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Path of the seeded company. Expected requests are built as "METHOD path body" strings on
     * this prefix, and bookAsMarek drops its leading slash because post() adds one.
     */
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
    /**
     * uuid of the offer that every test opens; openDetail waits for its reference OF-24101 to be
     * shown.
     */
    private static final String OFFER = "0f000000-0000-4000-8000-000000000101";
    /**
     * Driver uuid that the dispatcher picks in the first test, compared with the mission's
     * "_driver" field.
     */
    private static final String JAN = "a0000000-0000-4000-8000-000000000003";
    /**
     * The driver account that books for itself, and the winner of the race in the "booked
     * meanwhile" test.
     */
    private static final String MAREK = "a0000000-0000-4000-8000-000000000002";
    /**
     * A new server per test, created in startApi and stopped in stopApi.
     */
    private StubApiServer api;

    /** The seed with OF-24101's return trip (Berlin - Warszawa) as another open offer. */
    @Before
    public void startApi() throws Exception {
        // The seed is an editable JsonObject, so offers added here reach the server when startApi
        // hands it over below.
        JsonObject seed = AppRunner.seed();
        JsonArray offers = seed.getAsJsonArray("offers");
        // deepCopy keeps the first offer intact; without it, the uuid, reference and swap below
        // would rewrite OF-24101 itself instead of adding a second offer.
        JsonObject back = offers.get(0).getAsJsonObject().deepCopy();
        back.addProperty("uuid", "0f000000-0000-4000-8000-000000000191");
        back.addProperty("reference", "OF-24191");
        // Swaps pickup and delivery by holding the old pickup, overwriting pickup with delivery,
        // then setting delivery to the held value. This gives the reverse route that later appears
        // as the only similar offer.
        JsonElement pickup = back.get("pickup");
        back.add("pickup", back.get("delivery"));
        back.add("delivery", pickup);
        offers.add(back);
        api = AppRunner.startApi(seed, "booking-seed.json");
    }

    /**
     * JUnit runs this after each test, even a failing one, so the server from startApi is always
     * stopped.
     */
    @After
    public void stopApi() {
        AppRunner.stopSeededApi(api);
    }

    /**
     * Dispatcher path: pick a driver, review, confirm, see the result with similar offers, then
     * pass "See the mission" back through the detail and count the planned missions.
     */
    @Test
    public void dispatcherBooksAnOfferForTheDriverSheChoosesAndSeesItsReturnTrip() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        Activity detail = openDetail(home);
        detail.findViewById(R.id.book_btn).performClick();
        // The intent is kept because it must be passed back to receiveResult when the booking
        // result is delivered to the detail.
        Intent bookingIntent = AppRunner.awaitStarted();
        AppCompatActivity booking = (AppCompatActivity) AppRunner.follow(bookingIntent);
        RecyclerView drivers = booking.findViewById(R.id.recyclerview);
        // The driver step is ready once its adapter holds the seed's two drivers; the title check
        // below confirms which step is shown.
        AppRunner.await(() -> drivers.getAdapter() != null && drivers.getAdapter().getItemCount() == 2);
        assertEquals("Choose a driver", booking.getSupportActionBar().getTitle().toString());
        assertTrue(calls(), calls().contains("GET " + COMPANY + "/drivers"));
        // The second row is chosen; the assertion below shows it is the driver whose uuid is JAN.
        drivers.getChildAt(1).performClick();
        AppRunner.idleShortly();
        assertEquals("Jan Zielinski", ((TextView) booking.findViewById(R.id.selected_driver_tv)).getText().toString());

        // submit_fab moves from the driver step to the review step in the same activity, which is
        // why the title changes.
        booking.findViewById(R.id.submit_fab).performClick();
        AppRunner.idleShortly();
        assertEquals("Review the booking", booking.getSupportActionBar().getTitle().toString());
        List<String> review = AppRunner.texts(booking.findViewById(R.id.frame));
        PathView route = booking.findViewById(R.id.review_path);
        // Pickup and delivery labels are joined so one assertion checks the direction: the booked
        // offer runs from Warszawa to Berlin.
        assertEquals("02-255 Warszawa > 12057 Berlin", route.getPickupLabelText() + " > " + route.getDeliveryLabelText());
        // List.contains compares whole strings, so each value must be one complete text among the
        // review frame's views.
        for (String shown : new String[] {"20 pallets", "JZ", "Jan Zielinski", "+48 600 100 400", "€1,650.00 excl. VAT"}) {
            assertTrue(shown + " in " + review, review.contains(shown));
        }
        booking.findViewById(R.id.submit_btn).performClick();
        // The booking POST is asynchronous, so the test polls until the server has recorded the
        // body that carries the chosen driver's uuid.
        AppRunner.await(() -> calls().contains("POST " + COMPANY + "/offers/" + OFFER + "/booking {\"driver\":\"" + JAN + "\"}"));
        // The result page replaces the review inside the same frame. Waiting for "Similar offers"
        // ensures the booking answer has arrived before the list is read.
        AppRunner.await(() -> AppRunner.texts(booking.findViewById(R.id.frame)).contains("Similar offers"));
        RecyclerView similar = booking.findViewById(R.id.recyclerview);
        // The one similar offer is the return trip added in startApi, as its reversed path shows
        // below.
        assertEquals(1, similar.getAdapter().getItemCount());
        List<String> result = AppRunner.texts(booking.findViewById(R.id.frame));
        assertTrue(result.toString(), result.containsAll(List.of("Offer booked", "See the mission", "Back to the offers", "Similar offers", "Return trip", "€1,650")));
        PathView back = similar.getChildAt(0).findViewById(R.id.pathview);
        assertEquals("12057 Berlin > 02-255 Warszawa", back.getPickupLabelText() + " > " + back.getDeliveryLabelText());
        // The similar-offers query asks for offers picking up in the region where the booked one
        // delivers, and delivering where it picks up.
        assertTrue(calls(), calls().contains("GET " + COMPANY + "/offers?pickup_iso_codes=DE-BE&delivery_iso_codes=PL-14"));

        // The server's state holds the booking as mission M-24101, assigned to JAN and planned.
        JsonObject mission = mission("M-24101");
        assertEquals(JAN, mission.get("_driver").getAsString());
        assertEquals("planned", mission.get("state").getAsString());

        // "See the mission" hands the mission to the offer detail, which hands it to the offers list.
        booking.findViewById(R.id.mission_detail_btn).performClick();
        // The button finishes the booking screen at once, so its result code and intent can be
        // read from the shadow.
        assertTrue(booking.isFinishing());
        ShadowActivity shadow = shadowOf(booking);
        // Robolectric does not pass results between activities by itself; receiveResult hands the
        // booking's result to the detail under the intent that started it.
        shadowOf(detail).receiveResult(bookingIntent, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(detail.isFinishing());
        Intent handed = shadowOf(detail).getResultIntent();
        // The detail forwards a booked flag plus the mission uuid, which the offers list would use
        // to open that mission.
        assertTrue(handed.getBooleanExtra("extra-result:isBooked", false));
        assertEquals(mission.get("uuid").getAsString(), handed.getStringExtra("extra-result:isBooked_goToMission"));

        // The missions section counts it among the planned ones (two in the seed).
        Activity missions = AppRunner.openDrawerItem(home, R.id.nav_missions);
        // First wait until the section shows its labels, then idle so the counts are bound before
        // reading.
        AppRunner.await(() -> AppRunner.texts(missions.getWindow().getDecorView()).contains("Planned"));
        AppRunner.idleShortly();
        List<String> shown = AppRunner.texts(missions.getWindow().getDecorView());
        // The count is the text directly after the "Planned" label: three, the seeded ones plus
        // the new booking.
        assertEquals(shown.toString(), "3", shown.get(shown.indexOf("Planned") + 1));
    }

    /**
     * Driver path: cancelling the confirmation dialog sends nothing, and confirming books the
     * offer for the driver who is logged in.
     */
    @Test
    public void driverBooksAnOfferForHimselfOnceHeConfirms() throws Exception {
        Activity home = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        Activity detail = openDetail(home);
        detail.findViewById(R.id.book_btn).performClick();
        AppRunner.idleShortly();
        clickInDialog(detail, R.string.all_action_cancel);
        // This substring also matches the dispatcher's "/booking" endpoint, so no booking request
        // of either kind may have been sent.
        assertFalse(calls(), calls().contains("/book"));

        detail.findViewById(R.id.book_btn).performClick();
        AppRunner.idleShortly();
        clickInDialog(detail, R.string.offerdetail_dialog_confirmation_action_book);
        // After confirming, the detail posts to /book without a driver, then starts the booking
        // screen with the mission uuid in "extra:mission".
        Intent started = AppRunner.awaitStarted();
        assertTrue(calls(), calls().contains("POST " + COMPANY + "/offers/" + OFFER + "/book"));
        JsonObject mission = mission("M-24101");
        assertEquals(MAREK, mission.get("_driver").getAsString());
        assertEquals(mission.get("uuid").getAsString(), started.getStringExtra("extra:mission"));

        // The same BookingActivity opens directly on its success message, with no driver or review
        // step.
        Activity booking = AppRunner.follow(started);
        assertEquals(BookingActivity.class, booking.getClass());
        AppRunner.await(() -> AppRunner.texts(booking.findViewById(R.id.frame)).contains(booking.getString(R.string.offerdetail_booking_success_message)));
    }

    /**
     * Dispatcher skips the driver step, another session books the offer first, and the submit ends
     * on "Booking not possible".
     */
    @Test
    public void anOfferBookedMeanwhileEndsOnBookingNotPossible() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        Activity detail = openDetail(home);
        detail.findViewById(R.id.book_btn).performClick();
        Activity booking = AppRunner.follow(AppRunner.awaitStarted());
        AppRunner.await(() -> ((RecyclerView) booking.findViewById(R.id.recyclerview)).getAdapter() != null);
        // Skipping the driver step leaves the review's driver name empty, so the request below
        // carries an empty JSON body.
        booking.findViewById(R.id.skip_step_btn).performClick();
        AppRunner.idleShortly();
        assertEquals("", ((TextView) booking.findViewById(R.id.review_driver_name_tv)).getText().toString());

        // The booking goes through the API between the review and the submit, so the dispatcher's
        // request reaches a server where the offer is already taken.
        bookAsMarek();
        booking.findViewById(R.id.submit_btn).performClick();
        AppRunner.await(() -> calls().contains("POST " + COMPANY + "/offers/" + OFFER + "/booking {}"));
        AppRunner.await(() -> AppRunner.texts(booking.findViewById(R.id.frame)).contains("Booking not possible"));
        List<String> result = AppRunner.texts(booking.findViewById(R.id.frame));
        assertTrue(result.toString(), result.containsAll(List.of("This offer is no longer available.", "Close")));
        // The refused request did not reassign the mission; it still belongs to MAREK.
        assertEquals(MAREK, mission("M-24101").get("_driver").getAsString());
    }

    /**
     * A driver created from the driver step is appended to the list of drivers to choose from.
     */
    @Test
    public void aDriverAddedWhileBookingJoinsTheDriversToPickFrom() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        Activity detail = openDetail(home);
        detail.findViewById(R.id.book_btn).performClick();
        Activity booking = AppRunner.follow(AppRunner.awaitStarted());
        RecyclerView drivers = booking.findViewById(R.id.recyclerview);
        AppRunner.await(() -> drivers.getAdapter() != null && drivers.getAdapter().getItemCount() == 2);
        booking.findViewById(R.id.add_fab).performClick();
        AppRunner.idleShortly();
        // Robolectric records started activities instead of running them; the intent is kept for
        // receiveResult below.
        Intent addIntent = shadowOf(booking).getNextStartedActivity();
        Activity add = AppRunner.follow(addIntent);
        ((TextInputLayout) add.findViewById(R.id.firstname_et)).getEditText().setText("Piotr");
        ((TextInputLayout) add.findViewById(R.id.name_et)).getEditText().setText("Nowicki");
        ((TextInputLayout) add.findViewById(R.id.phone_et)).getEditText().setText("+48 601 200 300");
        add.findViewById(R.id.submit_fab).performClick();
        // The add form finishes only after the server has accepted the driver.
        AppRunner.await(add::isFinishing);
        assertTrue(calls(), calls().contains("POST " + COMPANY + "/drivers"));
        // Delivering the form's result to the booking screen makes it reload, so a third row
        // appears at the end.
        shadowOf(booking).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRunner.idleShortly();
        assertEquals(3, drivers.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(drivers.getChildAt(2)).containsAll(List.of("Piotr Nowicki", "+48 601 200 300")));
        // The server stores the phone without spaces and email as null. The expected substring
        // also fixes the field order of the serialised user.
        assertTrue(api.state().getAsJsonArray("users").toString().contains("\"first_name\":\"Piotr\",\"last_name\":\"Nowicki\",\"email\":null,\"phone\":\"+48601200300\""));
    }

    /**
     * Opens the detail through its own intent factory instead of the offers list, then waits for a
     * text ending in the offer's reference.
     */
    private Activity openDetail(Activity home) throws Exception {
        Activity detail = AppRunner.follow(OfferDetailActivity.Companion.createIntent(home, OFFER));
        AppRunner.await(() -> AppRunner.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("OF-24101")));
        return detail;
    }

    /** Marek books the offer through the API, as another session would. */
    private void bookAsMarek() throws Exception {
        // Password grant, form-encoded with "@" written as %40; the token is read from the JSON
        // answer.
        String token = JsonParser.parseString(post("auth/token", null, "application/x-www-form-urlencoded",
                "grant_type=password&username=marek.kowalski%40vistula.example&password=truck-2024")).getAsJsonObject().get("token").getAsString();
        // Empty body. The bearer token makes this request come from MAREK's session rather than
        // the app's.
        post(COMPANY.substring(1) + "/offers/" + OFFER + "/book", token, "application/json", "");
    }

    /**
     * Sends one POST to the local server, fails the test on any status of 300 or more, and returns
     * the response body as UTF-8.
     */
    private String post(String path, String token, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The request body is written and the stream closed before the response code is read;
        // try-with-resources closes it even if the write fails.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(path + " answered " + c.getResponseCode(), c.getResponseCode() < 300);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Scans the server state for the mission with that reference and fails the test if there is
     * none.
     */
    private JsonObject mission(String reference) {
        for (JsonElement m : api.state().getAsJsonArray("missions")) {
            if (reference.equals(m.getAsJsonObject().get("reference").getAsString())) return m.getAsJsonObject();
        }
        throw new AssertionError("no mission " + reference);
    }

    /**
     * The received requests joined into one string. Checks with contains on it are substring
     * matches over all requests, and the same string serves as the failure message.
     */
    private String calls() {
        return api.received().toString();
    }

    /**
     * Finds the first DialogFragment whose dialog exists, clicks the view showing the given string
     * in that dialog, and fails if there is no dialog or no such view.
     */
    private static void clickInDialog(Activity activity, int textRes) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View button = AppRunner.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), activity.getString(textRes));
                assertNotNull(activity.getString(textRes), button);
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }
}
