/*
 * Drives the carrier sign-up flow through its screens against a stub API: a VAT search fills the
 * company, two questionnaire steps are answered, and the contact and account forms are typed into
 * through their TextInputLayouts. The happy path checks the exact JSON sent to the registration
 * endpoint, and that the first login from the account-created screen fetches onboarding. The other
 * tests cover an unknown VAT number and the form's own validation, which must stop before any
 * registration call. Each helper clicks and then idles or polls, so every following read sees the
 * settled screen.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caldabex.android.driver.registration.RegistrationActivity;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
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
    public void carrierRegistersAndItsFirstLoginLandsOnOnboarding() throws Exception {
        Activity reg = openRegistration();
        // FR40123456789 is a VAT number the stub knows; its company's name, street, postcode, city
        // and country must all appear on the card.
        searchVat(reg, "FR40123456789");
        assertTrue(texts(reg).containsAll(List.of("Transports Garonne SARL", "12 quai de Bacalan", "33300", "Bordeaux", "France")));

        // The company edited: the card's "Edit" opens the editor, whose result comes back to the card.
        reg.findViewById(R.id.modify_tv).performClick();
        // The editor is started by the registration screen, so its Intent is taken from the
        // application's started-activity queue and launched by hand.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity edit = AppRunner.follow(editIntent);
        type(edit, R.id.name_input, "Transports Garonne Nord");
        edit.findViewById(R.id.modify_btn).performClick();
        // Robolectric does not deliver an activity's result by itself, so the editor's result code
        // and Intent are passed back to the registration screen with receiveResult.
        shadowOf(reg).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRunner.idleShortly();
        assertTrue(texts(reg).contains("Transports Garonne Nord"));

        // Picks the second answer of both questions, which the body checked below records as
        // two_to_five and rigid.
        answerQuestionsAndFillContact(reg, "Claire");
        type(reg, R.id.email_input, "claire@garonne.fr");
        type(reg, R.id.password_input, "garonne-77");
        type(reg, R.id.confirm_password_input, "garonne-77");
        ((CheckBox) reg.findViewById(R.id.conditions_checkbox)).setChecked(true);
        ((CheckBox) reg.findViewById(R.id.isProfessional_checkbox)).setChecked(true);
        reg.findViewById(R.id.next_btn).performClick();
        // The account-created screen follows the registration call, so it is awaited rather than
        // taken at once.
        Activity created = AppRunner.follow(AppRunner.awaitStarted());
        assertEquals(AccountCreatedActivity.class, created.getClass());
        String calls = api.received().toString();
        // The phone joins the FR picker code and the typed number: +33 and 612345678 give
        // +33612345678; the name is the edited one, not the one the search found.
        assertTrue(calls, calls.contains("POST /registration/carrier {\"version\":\"2024-01\",\"questions\":[{\"key\":\"fleet_size\",\"answers\":[\"two_to_five\"]},"
                + "{\"key\":\"vehicle_types\",\"answers\":[\"rigid\"]}],\"vat_number\":\"FR40123456789\",\"name\":\"Transports Garonne Nord\",\"phone\":\"+33612345678\""));
        assertTrue(calls, calls.contains("\"first_name\":\"Claire\",\"last_name\":\"Dubois\",\"email\":\"claire@garonne.fr\",\"password\":\"garonne-77\""));

        created.findViewById(R.id.access_account_btn).performClick();
        Activity onboarding = AppRunner.follow(AppRunner.awaitStarted());
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        AppRunner.await(() -> api.received().toString().contains("/onboarding"));
        calls = api.received().toString();
        // The first login uses the password grant with a form-encoded body, so the @ in the email
        // shows as %40.
        assertTrue(calls, calls.contains("POST /auth/token grant_type=password&username=claire%40garonne.fr&password=garonne-77"));
        // The company id in the onboarding path is matched loosely, as hex digits and dashes.
        assertTrue(calls, calls.matches(".*GET /v2/companies/[0-9a-f-]+/onboarding.*"));
    }

    @Test
    public void unknownVatNumberFindsNoCompany() throws Exception {
        Activity reg = openRegistration();
        searchVat(reg, "FR00000000000");

        // The field's error is a single space, so the field is flagged without text while the
        // message itself comes as a toast.
        assertEquals(" ", String.valueOf(((TextInputLayout) reg.findViewById(R.id.search_input)).getError()));
        assertEquals("VAT number not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        List<String> texts = texts(reg);
        assertTrue(texts.toString(), texts.contains(reg.getString(R.string.registration_company_vat_advice)));
        // No Next button text may be on screen, so the flow cannot go on without a company.
        assertFalse(texts.toString(), texts.contains(reg.getString(R.string.registration_action_next)));
    }

    @Test
    public void formChecksEmptyFieldsDifferentPasswordsAndConditions() throws Exception {
        Activity reg = openRegistration();
        searchVat(reg, "PL7790001234");
        answerQuestionsAndFillContact(reg, "");
        // An empty first name keeps the contact step in place, shown by its section title still
        // being on screen.
        assertTrue(texts(reg).contains(reg.getString(R.string.registration_user_section_title)));
        // Filling the one missing field lets Next move on to the account step.
        type(reg, R.id.first_name_input, "Tomasz");
        reg.findViewById(R.id.next_btn).performClick();
        AppRunner.idleShortly();

        // A top-level domain of more than four letters is a valid address.
        type(reg, R.id.email_input, "tomasz@warta.company");
        type(reg, R.id.password_input, "warta-123");
        // The passwords differ on purpose, so only the confirm field should get an error.
        type(reg, R.id.confirm_password_input, "warta-321");
        ((CheckBox) reg.findViewById(R.id.isProfessional_checkbox)).setChecked(true);
        reg.findViewById(R.id.next_btn).performClick();
        AppRunner.idleShortly();
        assertEquals(reg.getString(R.string.registration_pasword_mismatch_error), String.valueOf(((TextInputLayout) reg.findViewById(R.id.confirm_password_input)).getError()));
        // The long-TLD address must pass, so the email field keeps a null error.
        assertEquals(null, ((TextInputLayout) reg.findViewById(R.id.email_input)).getError());

        type(reg, R.id.confirm_password_input, "warta-123");
        reg.findViewById(R.id.next_btn).performClick();
        AppRunner.idleShortly();
        // The passwords now match, but the conditions checkbox was never ticked, so the account
        // step stays and no registration is posted.
        assertTrue(texts(reg).contains(reg.getString(R.string.registration_account_section_title)));
        assertFalse(api.received().toString().contains("POST /registration/carrier"));
    }

    private static Activity openRegistration() throws Exception {
        // Starts from the app's first screen, whose Register button leads to the registration
        // activity.
        Activity brand = AppRunner.launch();
        brand.findViewById(R.id.register_btn).performClick();
        Activity reg = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RegistrationActivity.class, reg.getClass());
        return reg;
    }

    private static void searchVat(Activity reg, String vat) throws Exception {
        type(reg, R.id.search_input, vat);
        reg.findViewById(R.id.search_imageButton).performClick();
        // Returns once the loader is no longer visible, whether or not the search found a company.
        AppRunner.await(() -> reg.findViewById(R.id.loader).getVisibility() != android.view.View.VISIBLE);
    }

    /** "Next" under the company, the second answer of each question, then the contact step with the first name given (empty: left out). */
    private static void answerQuestionsAndFillContact(Activity reg, String firstName) throws Exception {
        reg.findViewById(R.id.company_next_btn).performClick();
        AppRunner.idleShortly();
        for (int q = 0; q < 2; q++) {
            // Each answer list is awaited until it has at least two rows, because index 1 is
            // clicked next.
            AppRunner.await(() -> reg.findViewById(R.id.recycler_view) != null && ((RecyclerView) reg.findViewById(R.id.recycler_view)).getChildCount() > 1);
            RecyclerView answers = reg.findViewById(R.id.recycler_view);
            answers.getChildAt(1).performClick();
            AppRunner.idleShortly();
            // the picked answer is drawn as picked (white label on the blue card), the others not
            assertEquals(android.graphics.Color.WHITE, ((TextView) ((android.view.ViewGroup) answers.getChildAt(1)).getChildAt(1)).getCurrentTextColor());
            assertFalse(((TextView) ((android.view.ViewGroup) answers.getChildAt(0)).getChildAt(1)).getCurrentTextColor() == android.graphics.Color.WHITE);
            reg.findViewById(R.id.answerBtn).performClick();
            AppRunner.idleShortly();
        }
        type(reg, R.id.first_name_input, firstName);
        type(reg, R.id.last_name_input, "Dubois");
        ((CountryCodePicker) reg.findViewById(R.id.ccp_phone)).setCountryForNameCode("FR");
        type(reg, R.id.phone_input, "612345678");
        reg.findViewById(R.id.next_btn).performClick();
        AppRunner.idleShortly();
    }

    private static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    /**
     * inputLayout must be the id of a TextInputLayout holding an EditText; the text is set
     * directly, without key events.
     */
    private static void type(Activity activity, int inputLayout, String text) {
        ((TextInputLayout) activity.findViewById(inputLayout)).getEditText().setText(text);
    }

}
