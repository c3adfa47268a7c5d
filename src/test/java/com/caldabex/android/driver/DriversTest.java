/*
 * Covers the drivers section under Robolectric against a new StubApiServer per test: list, search,
 * phone edits, deletions, the driver detail with its map, adding drivers by hand or from contacts,
 * input checks, and the picker that returns a Driver. Tests log in as the dispatcher through
 * AppRunner and then check three things: what the views show, what requests the server received,
 * and what its state holds. rows flattens list rows to their first texts, and user and userByPhone
 * read the state. Robolectric records started activities without running them, so tests open them
 * with AppRunner.follow and pass results back with receiveResult. The Contacts provider answers
 * the contact picker's queries.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.drivers.pick.PickDriverActivity;
import com.caldabex.android.driver.drivers.ui.PickDriverFragment;
import com.caldabex.android.driver.offer.Driver;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import mapsmodule.MapsModule;
import stubapi.StubApiServer;

/** The drivers section: list, search, phone change, deletion, detail, adding a driver, the mission's driver picker. */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {
    /**
     * Drivers endpoint of the seeded company; expected requests are matched as "METHOD path body"
     * substrings of the received list.
     */
    private static final String DRIVERS = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001/drivers";
    /**
     * uuid of the seeded driver with no phone number, used for the phone edit and the detail
     * screen.
     */
    private static final String MAREK = "a0000000-0000-4000-8000-000000000002";
    /**
     * uuid of the seeded driver whose number is +48 600 100 400; that number is reused in the test
     * for taken numbers.
     */
    private static final String JAN = "a0000000-0000-4000-8000-000000000003";

    /**
     * Set up in startApi and stopped in stopApi, so every test starts from the seed.
     */
    private StubApiServer api;

    /**
     * JUnit runs this before each test.
     */
    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
    }

    /**
     * JUnit runs this after each test, even a failing one.
     */
    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * From the drivers list: filter by search, change a phone through the row menu, then delete a
     * driver after confirming.
     */
    @Test
    public void dispatcherSearchesChangesAPhoneAndDeletesADriver() throws Exception {
        FragmentActivity main = openDrivers();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Three texts per row: initials, full name, then the phone or "No phone number".
        assertEquals(List.of("MK|Marek Kowalski|No phone number", "JZ|Jan Zielinski|+48 600 100 400"), rows(list, 3));

        // The fragment is found by its tag to reach its search view.
        PickDriverFragment drivers = (PickDriverFragment) main.getSupportFragmentManager().findFragmentByTag("tag:drivers");
        // Submitting the accented query still keeps the row whose name is spelled without the
        // accent.
        drivers.searchView.setQuery("zieliń", true);
        assertEquals(List.of("JZ|Jan Zielinski"), rows(list, 2));
        // Clearing the query without submitting brings the full list back.
        drivers.searchView.setQuery("", false);
        assertEquals(List.of("MK|Marek Kowalski", "JZ|Jan Zielinski"), rows(list, 2));

        rowMenu(list, "Marek Kowalski", R.id.action_edit);
        // Row menu dialogs live on the fragment's child FragmentManager, not the activity's.
        DialogFragment edit = shownDialog(drivers.getChildFragmentManager());
        assertTrue(AppRunner.texts(edit.requireView()).contains("Enter the new phone number of Marek Kowalski."));
        // The number typed with spaces is sent and stored in the compact +48 form, while the list
        // shows it with spaces again.
        typePhone(edit.requireView(), R.id.login_et, "PL", "600 100 500");
        button(edit.requireView(), "Edit").performClick();
        AppRunner.await(() -> rows(list, 3).contains("MK|Marek Kowalski|+48 600 100 500"));
        assertTrue(api.received().toString().contains("POST " + DRIVERS + "/" + MAREK + "/phone {\"phone\":\"+48600100500\"}"));
        assertEquals("+48600100500", user(MAREK).get("phone").getAsString());
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("The phone number of Marek Kowalski has been updated."));

        rowMenu(list, "Jan Zielinski", R.id.action_delete);
        DialogFragment confirm = shownDialog(drivers.getChildFragmentManager());
        assertEquals(List.of("Delete driver", "Delete Jan Zielinski from your drivers?", "Cancel", "Confirm"), AppRunner.texts(confirm.requireView()));
        button(confirm.requireView(), "Confirm").performClick();
        // The list drops the row only after the server has accepted the DELETE.
        AppRunner.await(() -> rows(list, 2).equals(List.of("MK|Marek Kowalski")));
        assertTrue(api.received().toString().contains("DELETE " + DRIVERS + "/" + JAN));
        // user returns null once the server has removed the driver.
        assertNull(user(JAN));
    }

    /**
     * Opens a driver's detail from the list, checks its texts, map and metrics request, then edits
     * the phone and deletes the driver from the toolbar menu.
     */
    @Test
    public void driverDetailShowsTheDriverAndEditsAndDeletesHim() throws Exception {
        // Installed before the detail opens, so the maps it creates are recorded and
        // MapsModule.maps() can read them.
        MapsModule.install();
        FragmentActivity main = openDrivers();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        AppRunner.rowWith(list, "Marek Kowalski").performClick();
        // The intent is kept to pass the detail's result back to the list after the deletion.
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(detailIntent);
        // The detail is ready once the "Missions" label appears.
        AppRunner.await(() -> AppRunner.texts(detail.getWindow().getDecorView()).contains("Missions"));

        String shown = String.join("|", AppRunner.texts(detail.findViewById(R.id.frame)));
        // A driver with no phone gets a prompt to add one instead of a number.
        assertTrue(shown, shown.contains("MK|Marek Kowalski|Add a phone number so that this driver can log in.|Last position|"));
        assertTrue(shown, shown.endsWith("|2|Missions|Planned|1|In progress|1|Completed|7"));
        assertEquals("Marek Kowalski", ((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle());
        // The mission counts shown above come from this per-driver metrics request.
        assertTrue(api.received().toString().contains("GET " + DRIVERS + "/" + MAREK + "/metrics/missions"));
        MapsModule.Map map = MapsModule.maps().get(0);
        // The first recorded map has both its marker and its camera on the driver's last position.
        assertEquals(new LatLng(52.23, 21.01), map.markers().get(0).position());
        assertEquals(new LatLng(52.23, 21.01), map.camera().target);

        // Here the edit and delete actions come from the activity's options menu, and their
        // dialogs are on the activity's FragmentManager.
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        DialogFragment edit = shownDialog(detail.getSupportFragmentManager());
        typePhone(edit.requireView(), R.id.login_et, "PL", "600 100 500");
        button(edit.requireView(), "Edit").performClick();
        AppRunner.await(() -> AppRunner.texts(detail.findViewById(R.id.frame)).contains("+48 600 100 500"));
        assertEquals("+48600100500", user(MAREK).get("phone").getAsString());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        DialogFragment confirm = shownDialog(detail.getSupportFragmentManager());
        // The confirm button is labelled "Delete" here, unlike "Confirm" in the list's dialog.
        button(confirm.requireView(), "Delete").performClick();
        AppRunner.await(detail::isFinishing);
        assertTrue(api.received().toString().contains("DELETE " + DRIVERS + "/" + MAREK));
        assertNull(user(MAREK));

        // The deletion finishes the detail; delivering its result makes the list reload without
        // that driver.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppRunner.await(() -> rows(list, 2).equals(List.of("JZ|Jan Zielinski")));
    }

    /**
     * Fills the add form by hand and checks the request body, the new user's state and the new row
     * in the list.
     */
    @Test
    public void dispatcherAddsADriverByHand() throws Exception {
        FragmentActivity main = openDrivers();
        main.findViewById(R.id.add_fab).performClick();
        Intent addIntent = shadowOf(main).getNextStartedActivity();
        Activity add = AppRunner.follow(addIntent);
        assertEquals("Add a driver", ((androidx.appcompat.app.AppCompatActivity) add).getSupportActionBar().getTitle());

        field(add, R.id.name_et).setText("Lis");
        field(add, R.id.firstname_et).setText("Ewa");
        // The whole window is the root, because the country picker and phone field sit in the
        // activity layout.
        typePhone(add.getWindow().getDecorView(), R.id.phone_et, "PL", "602 345 678");
        add.findViewById(R.id.submit_fab).performClick();
        AppRunner.await(add::isFinishing);

        // The body lists phone, first_name and last_name in that order, with the phone sent
        // without spaces.
        assertTrue(api.received().toString().contains("POST " + DRIVERS + " {\"phone\":\"+48602345678\",\"first_name\":\"Ewa\",\"last_name\":\"Lis\"}"));
        // A driver added this way is stored with "_state" "pending".
        assertEquals("pending", userByPhone("+48602345678").get("_state").getAsString());
        // Only after this result is delivered does the list reload and show the new initials.
        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRunner.await(() -> rows(main.findViewById(R.id.recyclerview), 2).contains("EL|Ewa Lis"));
    }

    /**
     * Fills the add form from a picked contact, then submits the same request as when the form is
     * filled by hand.
     */
    @Test
    public void aDriverIsAddedFromTheContacts() throws Exception {
        // Registers Contacts under the system contacts authority so the form's queries reach it;
        // the permission is granted beforehand.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FragmentActivity main = openDrivers();
        main.findViewById(R.id.add_fab).performClick();
        Activity add = AppRunner.follow(shadowOf(main).getNextStartedActivity());

        add.findViewById(R.id.select_contact_cardview).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // Picking a contact goes through ACTION_PICK on the contacts directory type.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.getType());
        // The picked contact's URI ends in "7", the only id the Contacts provider knows.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // Idling runs the result handling and provider queries before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The display name "Ewa Lis" ends up split into last name "Lis" and first name "Ewa", and
        // the stored number is shown with spaces.
        assertEquals("Lis", field(add, R.id.name_et).getText().toString());
        assertEquals("Ewa", field(add, R.id.firstname_et).getText().toString());
        assertEquals("+48 602 345 678", field(add, R.id.phone_et).getText().toString());

        add.findViewById(R.id.submit_fab).performClick();
        AppRunner.await(add::isFinishing);
        assertTrue(api.received().toString().contains("POST " + DRIVERS + " {\"phone\":\"+48602345678\",\"first_name\":\"Ewa\",\"last_name\":\"Lis\"}"));
    }

    /**
     * Empty fields, a short number and a number already taken are refused before or by the server;
     * the phone edit dialog refuses an invalid number.
     */
    @Test
    public void emptyFieldsAndInvalidOrTakenPhoneNumbersAreRefused() throws Exception {
        // The user count before the attempts; it must be unchanged at the end.
        int users = api.state().getAsJsonArray("users").size();
        FragmentActivity main = openDrivers();
        main.findViewById(R.id.add_fab).performClick();
        Activity add = AppRunner.follow(shadowOf(main).getNextStartedActivity());
        // The empty-field errors are checked straight after the click, so they are set without
        // waiting for the server.
        add.findViewById(R.id.submit_fab).performClick();
        assertEquals("This field is required.", error(add, R.id.name_et));
        assertEquals("This field is required.", error(add, R.id.firstname_et));
        assertEquals("This field is required.", error(add, R.id.phone_et));

        field(add, R.id.name_et).setText("Lis");
        field(add, R.id.firstname_et).setText("Ewa");
        // Too short to be valid: the phone field gets an error, the filled name field loses its
        // error, and nothing is posted.
        typePhone(add.getWindow().getDecorView(), R.id.phone_et, "PL", "600 100");
        add.findViewById(R.id.submit_fab).performClick();
        assertEquals("This phone number is not valid.", error(add, R.id.phone_et));
        assertNull(error(add, R.id.name_et));
        assertFalse(api.received().toString().contains("POST " + DRIVERS));

        // A valid number that JAN already holds; the server refuses it, and the error appears both
        // on the field and as a toast.
        typePhone(add.getWindow().getDecorView(), R.id.phone_et, "PL", "600 100 400");
        add.findViewById(R.id.submit_fab).performClick();
        AppRunner.await(() -> "This value is already used.".equals(error(add, R.id.phone_et)));
        assertEquals("This value is already used.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(users, api.state().getAsJsonArray("users").size());

        // Closes the form so the rest of the test works on the list again.
        add.finish();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        rowMenu(list, "Jan Zielinski", R.id.action_edit);
        DialogFragment edit = shownDialog(((PickDriverFragment) main.getSupportFragmentManager().findFragmentByTag("tag:drivers")).getChildFragmentManager());
        // The edit dialog opens with the current number split into country PL and national digits.
        assertEquals("PL", ((CountryCodePicker) edit.requireView().findViewById(R.id.ccp)).getSelectedCountryNameCode());
        assertEquals("600 100 400", ((EditText) edit.requireView().findViewById(R.id.login_et)).getText().toString());
        // "12" is refused in the dialog itself: the error is on the plain EditText, the dialog
        // stays open and no /phone request is sent.
        typePhone(edit.requireView(), R.id.login_et, "PL", "12");
        button(edit.requireView(), "Edit").performClick();
        assertEquals("This phone number is not valid.", ((EditText) edit.requireView().findViewById(R.id.login_et)).getError().toString());
        assertTrue(edit.getDialog().isShowing());
        assertFalse(api.received().toString().contains("/phone"));
    }

    /**
     * The picker starts with no selection and a visible add button; choosing a row swaps in the
     * submit button, whose click returns that driver.
     */
    @Test
    public void thePickerReturnsTheChosenDriver() throws Exception {
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        // Opened directly through its intent factory, not from a mission.
        FragmentActivity pick = (FragmentActivity) AppRunner.follow(PickDriverActivity.Companion.createIntent(main));
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        AppRunner.await(() -> list.getChildCount() == 2);
        assertEquals("Change driver", ((androidx.appcompat.app.AppCompatActivity) pick).getSupportActionBar().getTitle());
        assertEquals("No driver selected", ((TextView) pick.findViewById(R.id.selected_driver_tv)).getText().toString());
        // Picker rows have no initials text, so a driver without a phone yields only a name here.
        assertEquals(List.of("Marek Kowalski", "Jan Zielinski|+48 600 100 400"), rows(list, 2));
        assertTrue(pick.findViewById(R.id.add_fab).isShown());
        assertFalse(pick.findViewById(R.id.submit_fab).isShown());

        AppRunner.rowWith(list, "Jan Zielinski").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jan Zielinski", ((TextView) pick.findViewById(R.id.selected_driver_tv)).getText().toString());
        assertTrue(pick.findViewById(R.id.submit_fab).isShown());
        assertFalse(pick.findViewById(R.id.add_fab).isShown());
        pick.findViewById(R.id.submit_fab).performClick();

        // Submit finishes at once with RESULT_OK and the chosen Driver as a parcelable under
        // "result: driver".
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Driver chosen = shadowOf(pick).getResultIntent().getParcelableExtra("result: driver");
        assertEquals(JAN, chosen.getUuid());
        // The returned phone is the compact stored form, not the spaced one shown in the row.
        assertEquals("+48600100400", chosen.getPhone());
    }

    /**
     * A driver created from the picker appears in its list and is returned with the uuid the
     * server assigned.
     */
    @Test
    public void aDriverAddedFromThePickerIsPickedWithTheUuidTheApiGaveHim() throws Exception {
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        FragmentActivity pick = (FragmentActivity) AppRunner.follow(PickDriverActivity.Companion.createIntent(main));
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        AppRunner.await(() -> list.getChildCount() == 2);

        pick.findViewById(R.id.add_fab).performClick();
        Intent addIntent = shadowOf(pick).getNextStartedActivity();
        Activity add = AppRunner.follow(addIntent);
        field(add, R.id.name_et).setText("Lis");
        field(add, R.id.firstname_et).setText("Ewa");
        typePhone(add.getWindow().getDecorView(), R.id.phone_et, "PL", "602 345 678");
        add.findViewById(R.id.submit_fab).performClick();
        AppRunner.await(add::isFinishing);
        shadowOf(pick).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Waits for the second drivers GET, one on opening and one after the add result, and for
        // three rows. The equals filter counts only requests that are exactly "GET " plus the
        // path.
        AppRunner.await(() -> api.received().stream().filter(r -> r.toString().equals("GET " + DRIVERS)).count() == 2 && list.getChildCount() == 3);
        // Lets outstanding requests finish so the list does not change while it is read.
        AppRunner.settle(api);
        assertEquals("Ewa Lis|+48 602 345 678", rows(list, 2).get(2));

        AppRunner.rowWith(list, "Ewa Lis").performClick();
        pick.findViewById(R.id.submit_fab).performClick();
        Driver chosen = shadowOf(pick).getResultIntent().getParcelableExtra("result: driver");
        // The server chose the uuid, so it is looked up by the new phone number.
        assertEquals(userByPhone("+48602345678").get("uuid").getAsString(), chosen.getUuid());
    }

    /** The contacts that the system's contacts provider would hold: Ewa Lis, with one mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                // args[0] must be the contact id, and the selection must compare the type with the
                // mobile constant as "= " plus its value; other cases get an empty cursor.
                if (args[0].equals("7") && selection.contains("= " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)) {
                    phones.addRow(new Object[] {"+48602345678"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // Only id "7" yields a row, so a pick of any other contact finds nothing.
            if (uri.getLastPathSegment().equals("7")) {
                contact.addRow(new Object[] {"7", "Ewa Lis"});
            }
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Logs in as the dispatcher, opens the drivers item from the drawer and waits for at least one
     * row. The section lives in the main activity, returned as a FragmentActivity so its fragments
     * can be reached.
     */
    private static FragmentActivity openDrivers() throws Exception {
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        AppRunner.openDrawerItem(main, R.id.nav_drivers);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        AppRunner.await(() -> list.getChildCount() > 0);
        return (FragmentActivity) main;
    }


    /** Each row's first n texts, joined by "|". */
    private static List<String> rows(RecyclerView list, int n) {
        // Idling first lets pending list updates bind before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppRunner.texts(list.getChildAt(i));
            // Math.min keeps rows with fewer than n texts; e.g. with n = 2, a picker row holding
            // only a name yields just that name.
            rows.add(String.join("|", texts.subList(0, Math.min(n, texts.size()))));
        }
        return rows;
    }

    /** Opens the row's menu and taps the item, as a user would. */
    private static void rowMenu(RecyclerView list, String name, int itemId) {
        // Opens the row's own menu button, then calls the latest popup's listener with the item
        // found by id, as a tap would.
        AppRunner.rowWith(list, name).findViewById(R.id.menu_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment shownDialog(FragmentManager fragments) {
        // Idling commits a pending dialog transaction so the dialog is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : fragments.getFragments()) {
            // Returns the first DialogFragment whose dialog exists and is showing, and fails the
            // test if there is none.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("No dialog shown");
    }

    private static Button button(View root, String label) {
        // Only touchable views are searched, and the label is compared ignoring case.
        for (View view : root.getTouchables()) {
            if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(label)) {
                return (Button) view;
            }
        }
        throw new AssertionError("No button " + label);
    }

    /** Picks the country in the picker next to the phone field, then types the number. */
    private static void typePhone(View root, int fieldId, String country, String number) {
        ((CountryCodePicker) root.findViewById(R.id.ccp)).setCountryForNameCode(country);
        // The field may be a TextInputLayout, as in the add form, or a plain EditText, as in the
        // edit dialog; the country is set before the number is typed.
        View field = root.findViewById(fieldId);
        (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field).setText(number);
    }

    private static EditText field(Activity activity, int layoutId) {
        // The ids given here are TextInputLayouts, and typing goes into their inner EditText.
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }

    private static String error(Activity activity, int layoutId) {
        // null when the field shows no error, which lets tests assert an error was cleared.
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Linear scan of the server's users by uuid; null when missing, which the deletion checks rely
     * on.
     */
    private JsonObject user(String uuid) {
        for (JsonElement user : api.state().getAsJsonArray("users")) {
            if (uuid.equals(user.getAsJsonObject().get("uuid").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Looks up a user by stored phone, skipping users whose phone is missing or JSON null so
     * getAsString is never called on them.
     */
    private JsonObject userByPhone(String phone) {
        for (JsonElement user : api.state().getAsJsonArray("users")) {
            JsonElement own = user.getAsJsonObject().get("phone");
            if (own != null && !own.isJsonNull() && phone.equals(own.getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
