/*
 * Tests the login steps: the welcome screen, the login field, the choice of grant type, then the
 * password or SMS code step, against a stub API under Robolectric. The helpers type into each
 * step, tap next and follow whichever activity the app starts, with null standing for "stayed on
 * this step". The stub logs each request and keeps the SMS code it sends, so a test can read the
 * code back and check what was posted. Error cases check the field errors and that no session user
 * exists afterwards.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.authentication.granttype.GrantTypeAuthStepActivity;
import com.caldabex.android.driver.authentication.login.LoginAuthStepActivity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubapi.StubApiServer;

/** The login steps from the welcome screen: by phone and SMS code, their error paths, their layouts. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * The E.164 form of "600 100 400" under the PL country code; in query strings it shows up
     * encoded as %2B48600100400.
     */
    private static final String PHONE = "+48600100400";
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
    public void driverLogsInByPhoneAndSmsCodeAndLandsOnTheMainScreen() throws Exception {
        Activity login = openLogin(R.id.phone_input_layout);
        Activity pick = submit(login, "PL", "600 100 400");
        assertTrue(AppRunner.texts(pick.getWindow().getDecorView()).contains("Receive a code at " + PHONE));
        // Option 0 on the grant-type list is the SMS code for this phone login.
        Activity sms = pickOption(pick, 0);
        String code = awaitSmsCode();
        assertEquals(sms.getString(R.string.authentication_success_sms_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(sms.getWindow().getDecorView()).contains("Enter the code sent to " + PHONE));

        Activity home = enter(sms, code);

        assertEquals(MainBurgerActivity.class, home.getClass());
        // The session now holds the user that matches the phone.
        assertEquals(PHONE, ((App) home.getApplication()).userSession.getUser().getPhone());
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The drawer opens on missions and has no dashboard entry for this user.
        assertTrue(drawer.findItem(R.id.nav_missions).isChecked());
        assertNull(drawer.findItem(R.id.nav_dashboard));
        String calls = api.received().toString();
        assertTrue(calls, calls.contains("GET /auth/grant_types?username=%2B48600100400"));
        assertTrue(calls, calls.contains("POST /auth/sms_code"));
        assertTrue(calls, calls.contains("grant_type=sms_code&username=%2B48600100400&sms_code=" + code));
        // The profile is fetched only after the SMS-code token request; indexOf is -1 when
        // missing, so a missing fetch also fails.
        assertTrue(calls, calls.indexOf("GET /v2/me") > calls.indexOf("grant_type=sms_code"));
    }

    @Test
    public void wrongSecretsAndBadFieldsKeepTheUserOnTheStep() throws Exception {
        Activity login = openLogin(R.id.email_btn);
        TextInputLayout field = login.findViewById(R.id.login_inputlayout);
        // The help button stays hidden until a lookup finds no account.
        assertEquals(View.GONE, login.findViewById(R.id.loginProblem_btn).getVisibility());
        // tap, not submit: an empty or malformed value never leaves the screen, so there is
        // nothing to follow.
        tap(login, null, "");
        assertEquals(login.getString(R.string.all_error_empty_field), field.getError().toString());
        tap(login, null, "anna.nowak@");
        assertEquals(login.getString(R.string.authentication_error_wrong_email), field.getError().toString());
        assertEquals(View.GONE, login.findViewById(R.id.loginProblem_btn).getVisibility());
        // An unknown address starts nothing, shows the no-account error and reveals the help
        // button.
        assertNull(submit(login, null, "nobody@vistula.example"));
        assertEquals(login.getString(R.string.authentication_error_no_existing_account), field.getError().toString());
        login.findViewById(R.id.loginProblem_btn).performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(help.getWindow().getDecorView()).contains(login.getString(R.string.login_dialog_help_message)));
        help.dismiss();

        Activity password = pickOption(submit(login, null, "anna.nowak@vistula.example"), 0);
        ((EditText) password.findViewById(R.id.input_et)).setText("");
        password.findViewById(R.id.next_btn).performClick();
        assertFalse(api.received().toString().contains("POST /auth/token"));
        // A wrong password is sent, but nothing opens, no field error is shown and no session user
        // is set.
        assertNull(enter(password, "truck-2024"));
        assertTrue(api.received().toString().contains("grant_type=password&username=anna.nowak%40vistula.example&password=truck-2024"));
        assertNull(((TextInputLayout) password.findViewById(R.id.input_inputlayout)).getError());
        assertNull(((App) password.getApplication()).userSession.getUser());

        Activity phone = openLogin(R.id.phone_input_layout);
        // A number too short for PL gets the wrong-phone error.
        tap(phone, "PL", "600 100");
        assertEquals(phone.getString(R.string.adddriver_error_wrong_phone_number),
                ((TextInputLayout) phone.findViewById(R.id.login_inputlayout)).getError().toString());
        Activity sms = pickOption(submit(phone, "PL", "600100400"), 0);
        // Picks a code sure to differ from the one drawn: if the stub drew 1111, 2222 is used,
        // else 1111.
        String wrong = awaitSmsCode().equals("1111") ? "2222" : "1111";
        assertNull(enter(sms, wrong));
        assertTrue(api.received().toString().contains("grant_type=sms_code&username=%2B48600100400&sms_code=" + wrong));
        // The failed code leaves the user on the same step.
        assertEquals(GrantTypeAuthStepActivity.class, sms.getClass());
        assertNull(((App) sms.getApplication()).userSession.getUser());
    }

    @Test
    public void eachLoginScreenShowsItsViewsOneUnderAnother() throws Exception {
        Activity email = openLogin(R.id.email_btn);
        assertStacked(email, R.id.toolbar, R.id.title_tv, R.id.login_inputlayout, R.id.next_btn);
        Activity phone = openLogin(R.id.phone_input_layout);
        assertStacked(phone, R.id.toolbar, R.id.title_tv, R.id.ccp, R.id.login_inputlayout, R.id.next_btn);
        // The failed lookup makes the help button appear, so it can be checked under the next
        // button.
        submit(email, null, "nobody@vistula.example");
        assertStacked(email, R.id.login_inputlayout, R.id.next_btn, R.id.loginProblem_btn);
        Activity pick = submit(email, null, "anna.nowak@vistula.example");
        assertStacked(pick, R.id.toolbar, R.id.textView, R.id.rv);
        Activity password = pickOption(pick, 0);
        assertStacked(password, R.id.toolbar, R.id.title_tv, R.id.description_tv, R.id.input_inputlayout, R.id.next_btn);
        Activity sms = pickOption(submit(phone, "PL", "600100400"), 0);
        assertStacked(sms, R.id.toolbar, R.id.title_tv, R.id.description_tv, R.id.input_inputlayout, R.id.generate_btn, R.id.next_btn);
    }

    private static Activity openLogin(int buttonId) throws Exception {
        // Taps the given button on the launched welcome screen and follows the activity it starts.
        AppRunner.launch().findViewById(buttonId).performClick();
        return AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Types the login (in the given country, if any) and taps next; returns the grant-type choice, or null. */
    private static Activity submit(Activity login, String country, String username) throws Exception {
        tap(login, country, username);
        return AppRunner.follow(AppRunner.awaitStarted());
    }

    /**
     * The country is set only when given, so email logins leave the picker alone.
     */
    private static void tap(Activity login, String country, String username) {
        if (country != null) {
            ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForNameCode(country);
        }
        ((EditText) login.findViewById(R.id.login_et)).setText(username);
        login.findViewById(R.id.next_btn).performClick();
    }

    private static Activity pickOption(Activity pick, int position) throws Exception {
        ((RecyclerView) pick.findViewById(R.id.rv)).getChildAt(position).findViewById(R.id.button).performClick();
        return AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Types the password or code and taps next; returns the activity the login opens, or null. */
    private static Activity enter(Activity grant, String secret) throws Exception {
        ((EditText) grant.findViewById(R.id.input_et)).setText(secret);
        grant.findViewById(R.id.next_btn).performClick();
        return AppRunner.follow(AppRunner.awaitStarted());
    }

    /** Waits for the toast that the SMS request's answer shows; returns the code that the stub drew. */
    private String awaitSmsCode() throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, idling the main looper each time so that the SMS
        // response can post its toast.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The code is read from the stub, not from the UI.
        assertNotNull(api.smsCode(PHONE));
        return api.smsCode(PHONE);
    }

    private static void assertStacked(Activity activity, int... ids) {
        // Idling runs the pending layout passes so that positions and sizes are real.
        shadowOf(Looper.getMainLooper()).idle();
        // Each view's top must be at or below the previous view's bottom; e.g. a toolbar at y 0
        // and 56 high means the next view must start at 56 or lower.
        int bottom = 0;
        for (int id : ids) {
            View view = activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = activity.getResources().getResourceEntryName(id);
            assertEquals(name, View.VISIBLE, view.getVisibility());
            // Zero width or height fails too, so a collapsed view cannot pass as stacked.
            assertTrue(name + " at " + at[1] + " under " + bottom, at[1] >= bottom && view.getHeight() > 0 && view.getWidth() > 0);
            bottom = at[1] + view.getHeight();
        }
    }
}
