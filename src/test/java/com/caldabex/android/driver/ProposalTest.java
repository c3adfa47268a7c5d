/*
 * Tests price and date proposals on offers against a stub started from an altered seed: each
 * refused proposal becomes accepted and linked to a mission, and one offer points to that same
 * mission. The tests send a new proposal, edit a pending one, check field validation, cancel
 * through a confirmation dialog, and list proposals by state in the Proposals section. Outcomes
 * are checked on screen, in the raw requests the stub received through last, and in the stub's
 * stored proposals through proposalOn. Date and time pickers are driven through the latest shown
 * dialog.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity;
import com.caldabex.android.driver.offer.detail.OfferDetailActivity;
import com.caldabex.android.driver.proposal2.ProposalActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubapi.StubApiServer;

/** Price proposals sent, edited and cancelled from an offer's detail, and the Proposals section's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProposalTest {
    /**
     * Path prefix of the company's endpoints; its last segment is the company id that proposalOn
     * compares with _company.
     */
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
    private static final String BERLIN_OFFER = "0f000000-0000-4000-8000-000000000101";
    private static final String LYON_OFFER = "0f000000-0000-4000-8000-000000000102";
    /**
     * The pending proposal on the second offer, edited and cancelled below.
     */
    private static final String LYON_PROPOSAL = "9b000000-0000-4000-8000-000000000201";
    private StubApiServer api;

    /** The seed where Anna's refused proposal on OF-24104 was accepted instead, booked as mission M-24075. */
    @Before
    public void startApi() throws Exception {
        JsonObject seed = AppRunner.seed();
        for (JsonElement p : seed.getAsJsonArray("proposals")) {
            // Each refused proposal becomes accepted with the mission reference, so the Accepted
            // tab has a row that opens a mission.
            if (p.getAsJsonObject().get("status").getAsString().equals("refused")) {
                p.getAsJsonObject().addProperty("status", "accepted");
                p.getAsJsonObject().addProperty("_mission", "3c000000-0000-4000-8000-000000000302");
            }
        }
        // The fourth offer of the seed's array gets the same mission reference; this relies on the
        // seed's order.
        seed.getAsJsonArray("offers").get(3).getAsJsonObject().addProperty("_mission", "3c000000-0000-4000-8000-000000000302");
        api = AppRunner.startApi(seed, "proposal-seed.json");
    }

    @After
    public void stopApi() {
        // Stopped through the helper that matches the seeded start.
        AppRunner.stopSeededApi(api);
    }

    @Test
    public void aPriceAndDatesProposalIsSentAndShownOnTheOffer() throws Exception {
        Activity detail = openDetail(BERLIN_OFFER, "OF-24101");
        detail.findViewById(R.id.new_proposal_btn).performClick();
        Intent proposalIntent = AppRunner.awaitStarted();
        AppCompatActivity proposal = (AppCompatActivity) AppRunner.follow(proposalIntent);
        assertEquals("Proposal", proposal.getSupportActionBar().getTitle().toString());
        List<String> type = AppRunner.texts(proposal.findViewById(R.id.frames));
        assertTrue(type.toString(), type.containsAll(List.of("The offer", "€1,650", "What do you propose?", "Another price", "Other dates", "Another price and other dates")));
        // The third type, price and dates together, then validating the choice brings up the
        // form's fields.
        proposal.findViewById(R.id.both_rb).performClick();
        proposal.findViewById(R.id.valid_button).performClick();
        AppRunner.idleShortly();

        // The form shows the offer's price with two decimals.
        assertTrue(AppRunner.texts(proposal.findViewById(R.id.frames)).contains("Offered price: €1,650.00"));
        ((TextInputLayout) proposal.findViewById(R.id.price_input)).getEditText().setText("1310.62");
        // Pickup today; delivery and expiry tomorrow.
        pickDate(proposal, R.id.pickup_date_input, 0);
        pickDate(proposal, R.id.delivery_date_input, 1);
        pickDate(proposal, R.id.expiry_date_et, 1);
        // Expiry at 18:30 tomorrow is in the future, unlike the past time tried in the validation
        // test.
        pickTime(proposal, 18, 30);
        ((TextInputLayout) proposal.findViewById(R.id.comment_input)).getEditText().setText("Two drivers on board");
        proposal.findViewById(R.id.confirm_button).performClick();
        AppRunner.await(() -> AppRunner.texts(proposal.findViewById(R.id.frames)).contains("Proposal sent"));
        String sent = last("POST " + COMPANY + "/offers/" + BERLIN_OFFER + "/proposal");
        // The match is literal, so the fields must be serialized in this order.
        assertTrue(sent, sent.contains("\"price\":131062,\"comment\":\"Two drivers on board\",\"pickup_date\":\""));
        JsonObject stored = proposalOn(BERLIN_OFFER, "pending");
        assertEquals(131062, stored.get("price").getAsInt());
        // Delivery is stored as tomorrow's ISO date, from pickDate with one day.
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), stored.get("delivery_date").getAsString());

        // Back from the sent screen returns RESULT_OK; the detail reloads and shows the proposal.
        proposal.onBackPressed();
        // The proposal's result is delivered to the detail by hand, using the intent that started
        // it.
        shadowOf(detail).receiveResult(proposalIntent, shadowOf(proposal).getResultCode(), shadowOf(proposal).getResultIntent());
        AppRunner.await(() -> AppRunner.texts(detail.getWindow().getDecorView()).contains("Two drivers on board"));
        List<String> shown = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Your proposal", "Pending", "€1,310.62", "Edit proposal", "Cancel proposal")));
    }

    @Test
    public void aPendingProposalIsEditedWithItsFormFilledIn() throws Exception {
        Activity detail = openDetail(LYON_OFFER, "OF-24102");
        detail.findViewById(R.id.edit_proposal_btn).performClick();
        AppCompatActivity proposal = (AppCompatActivity) AppRunner.follow(AppRunner.awaitStarted());
        proposal.findViewById(R.id.valid_button).performClick();
        AppRunner.idleShortly();
        TextInputLayout price = proposal.findViewById(R.id.price_input);
        // The stored price, 980, shows as 980.0.
        assertEquals("980.0", price.getEditText().getText().toString());
        assertEquals("Can load a day early", ((TextInputLayout) proposal.findViewById(R.id.comment_input)).getEditText().getText().toString());
        // Without a type chosen, the pickup date field stays hidden.
        assertEquals(View.GONE, proposal.findViewById(R.id.pickup_date_input).getVisibility());

        // Above the offer's price, the form tells how likely the shipper is to accept.
        price.getEditText().setText("1400");
        assertEquals("Medium chance of acceptance", ((TextView) proposal.findViewById(R.id.price_warning_tv)).getText().toString());
        price.getEditText().setText("1180");
        assertEquals("High chance of acceptance", ((TextView) proposal.findViewById(R.id.price_warning_tv)).getText().toString());
        proposal.findViewById(R.id.confirm_button).performClick();
        AppRunner.await(() -> AppRunner.texts(proposal.findViewById(R.id.frames)).contains("Proposal sent"));
        // An edit goes out as a PUT to the proposal's own path, not to the offer's.
        String put = last("PUT " + COMPANY + "/proposals/" + LYON_PROPOSAL);
        // 118000 is 1180 euros in cents.
        assertTrue(put, put.contains("\"price\":118000,\"comment\":\"Can load a day early\""));
        assertEquals(118000, proposalOn(LYON_OFFER, "pending").get("price").getAsInt());
    }

    @Test
    public void anEmptyPriceAndAnExpiryTimeAlreadyPastAreRefused() throws Exception {
        Activity detail = openDetail(BERLIN_OFFER, "OF-24101");
        detail.findViewById(R.id.new_proposal_btn).performClick();
        AppCompatActivity proposal = (AppCompatActivity) AppRunner.follow(AppRunner.awaitStarted());
        proposal.findViewById(R.id.valid_button).performClick();
        AppRunner.idleShortly();
        // Expiry today at 00:00, which is already past unless the test runs at the very start of
        // the day.
        pickDate(proposal, R.id.expiry_date_et, 0);
        pickTime(proposal, 0, 0);
        // The price was never filled in, so one confirm must show both errors at once.
        proposal.findViewById(R.id.confirm_button).performClick();
        AppRunner.idleShortly();
        assertEquals("This price is not valid.", ((TextInputLayout) proposal.findViewById(R.id.price_input)).getError().toString());
        assertEquals("The expiry time is in the past.", ((TextInputLayout) proposal.findViewById(R.id.expiry_time_et)).getError().toString());
        assertFalse(AppRunner.texts(proposal.findViewById(R.id.frames)).contains("Proposal sent"));
        // With the trailing space this matches a request to a path ending in /proposal; none was
        // sent.
        assertFalse(api.received().toString(), api.received().toString().contains("/proposal "));
    }

    @Test
    public void aPendingProposalWhosePickupDayHasPassedIsRefused() throws Exception {
        // Restarts the stub from a fresh seed whose first proposal's pickup day is yesterday; the
        // accepted-proposal change made in startApi is not applied to it.
        AppRunner.stopSeededApi(api);
        JsonObject seed = AppRunner.seed();
        seed.getAsJsonArray("proposals").get(0).getAsJsonObject().addProperty("pickup_date", java.time.LocalDate.now().minusDays(1).toString());
        api = AppRunner.startApi(seed, "proposal-seed.json");
        Activity detail = openDetail(LYON_OFFER, "OF-24102");
        detail.findViewById(R.id.edit_proposal_btn).performClick();
        AppCompatActivity proposal = (AppCompatActivity) AppRunner.follow(AppRunner.awaitStarted());
        // Choosing dates only brings up the pickup date field holding the stored past date.
        proposal.findViewById(R.id.dates_rb).performClick();
        proposal.findViewById(R.id.valid_button).performClick();
        AppRunner.idleShortly();
        proposal.findViewById(R.id.confirm_button).performClick();
        AppRunner.idleShortly();
        assertEquals("This date is not valid.", ((TextInputLayout) proposal.findViewById(R.id.pickup_date_input)).getError().toString());
        assertFalse(AppRunner.texts(proposal.findViewById(R.id.frames)).contains("Proposal sent"));
        assertFalse(api.received().toString(), api.received().toString().contains("PUT " + COMPANY + "/proposals/" + LYON_PROPOSAL));
    }

    @Test
    public void myProposalIsCancelledAfterItsConfirmation() throws Exception {
        Activity detail = openDetail(LYON_OFFER, "OF-24102");
        detail.findViewById(R.id.cancel_proposal_btn).performClick();
        AppRunner.idleShortly();
        View dialog = dialog(detail);
        assertTrue(AppRunner.texts(dialog).containsAll(List.of("Cancel the proposal", "Do you want to cancel your proposal?")));
        // The dialog's confirm button reads Cancel proposal, the same words as the detail's
        // button.
        AppRunner.withText(dialog, "Cancel proposal").performClick();
        // Waits first for the cancellation POST, then for the detail to drop its proposal block.
        AppRunner.await(() -> api.received().toString().contains("POST " + COMPANY + "/proposals/" + LYON_PROPOSAL + "/cancellation"));
        AppRunner.await(() -> !AppRunner.texts(detail.getWindow().getDecorView()).contains("Your proposal"));
        assertTrue(detail.findViewById(R.id.new_proposal_btn).isShown());
        // Looked up with status cancelled; proposalOn fails if no such proposal is stored.
        assertEquals("cancelled", proposalOn(LYON_OFFER, "cancelled").get("status").getAsString());
    }

    @Test
    public void myProposalsAreListedByStateAndOpenTheirOfferOrMission() throws Exception {
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        Activity main = AppRunner.openDrawerItem(home, R.id.nav_proposals);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tab texts interleave each state's name with its count; waiting on the exact list
        // means every count has loaded.
        AppRunner.await(() -> AppRunner.texts(tabs).equals(List.of("Pending", "1", "Accepted", "1", "Renewable", "1", "Closed", "0")));
        // The accepted count is requested with page 1 and limit 0.
        assertTrue(api.received().toString(), api.received().toString().contains("GET " + COMPANY + "/proposals?state=accepted&page=1&limit=0"));

        RecyclerView pending = await(main, 0);
        assertTrue(AppRunner.texts(pending.getChildAt(0)).containsAll(List.of("€980", "Pending", "in 20 hours")));
        pending.getChildAt(0).performClick();
        // The row's click only records the offer detail's start; the activity is not built.
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(LYON_OFFER, offer.getStringExtra("entity_uuid"));

        tabs.getTabAt(1).select();
        RecyclerView accepted = await(main, 1);
        assertTrue(AppRunner.texts(accepted.getChildAt(0)).containsAll(List.of("€2,400", "Accepted")));
        accepted.getChildAt(0).performClick();
        Intent mission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), mission.getComponent().getClassName());
        // The mission's uuid is looked for anywhere in the extras' text, whatever key carries it.
        assertTrue(mission.getExtras().toString(), mission.getExtras().toString().contains("3c000000-0000-4000-8000-000000000302"));
    }

    private Activity openDetail(String uuid, String reference) throws Exception {
        // Logs in as the dispatcher account, opens the offer's detail, and waits until a text
        // ending with the reference shows, so the offer has loaded.
        Activity home = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        Activity detail = AppRunner.follow(OfferDetailActivity.Companion.createIntent(home, uuid));
        AppRunner.await(() -> AppRunner.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(reference)));
        return detail;
    }

    /** Taps the date field and picks today plus days in its date picker. */
    private static void pickDate(Activity activity, int field, int days) throws InterruptedException {
        // The date field wraps an inner input_et whose click opens the picker.
        activity.findViewById(field).findViewById(R.id.input_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate date = java.time.LocalDate.now().plusDays(days);
        // DatePickerDialog months start at zero, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idleShortly();
    }

    private static void pickTime(Activity activity, int hour, int minute) throws InterruptedException {
        // Only the expiry time field is driven here, so its id is fixed.
        activity.findViewById(R.id.expiry_time_et).findViewById(R.id.input_et).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idleShortly();
    }

    /** The list of the pager's page at position, once it shows rows. */
    private static RecyclerView await(Activity main, int position) throws InterruptedException {
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        AppRunner.await(() -> {
            // ViewPager2's first child is its internal RecyclerView of pages.
            RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.viewpager)).getChildAt(0);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
            // The page may not be bound yet, so a missing holder counts as not ready.
            list[0] = page == null ? null : page.itemView.findViewById(R.id.recyclerview);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private JsonObject proposalOn(String offer, String status) {
        // Returns the first proposal matching the offer, the status and the company id from
        // COMPANY's last segment.
        for (JsonElement p : api.state().getAsJsonArray("proposals")) {
            JsonObject o = p.getAsJsonObject();
            if (o.get("_offer").getAsString().equals(offer) && o.get("status").getAsString().equals(status)
                    && o.get("_company").getAsString().equals(COMPANY.substring(COMPANY.lastIndexOf('/') + 1))) return o;
        }
        throw new AssertionError("no " + status + " proposal on " + offer);
    }

    private String last(String call) {
        List<StubApiServer.Received> received = api.received();
        // Scans the request log from its end, so the most recent matching request comes back with
        // its full text, body included.
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).toString().startsWith(call)) return received.get(i).toString();
        }
        throw new AssertionError("no " + call + " in " + received);
    }

    private static View dialog(Activity activity) {
        // Returns the decor view of the first DialogFragment that has a dialog; fails if there is
        // none.
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog");
    }
}
