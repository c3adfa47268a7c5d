/*
 * Checks the carrier onboarding flow against a stub API under Robolectric. A login for a not yet
 * approved company lands on the document upload screen. The test picks files through the picker
 * and the preview screen, and checks that sending stays local while a required document is
 * missing. It then watches the upload request and the awaiting-approval state. Last, it flips the
 * company's status through a stub-only endpoint so that a refresh opens the main screen.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.PreviewFileActivity;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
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
    public void onboardingSendsTheDocumentsAndOpensTheMainScreenOnceTheCompanyIsApproved() throws Exception {
        // Read permission is granted up front so that picking a file does not stop on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity onboarding = AppRunner.logIn("julie.martin@loire.example", "loire-2024");
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        // "Optional" shows once the document list has loaded from the API.
        AppRunner.await(() -> AppRunner.texts(onboarding.getWindow().getDecorView()).contains("Optional"));
        List<String> texts = AppRunner.texts(onboarding.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Company registration extract", "Community transport licence", "Carrier liability insurance", "Optional")));

        // Sent with a required document missing: the row says so and nothing leaves.
        RecyclerView docs = onboarding.findViewById(R.id.recyclerView);
        // Only the first row gets a file, so a required document is still missing.
        pick(onboarding, docs.getChildAt(0), "kbis.png");
        onboarding.findViewById(R.id.registration_send_doc_btn).performClick();
        AppRunner.idleShortly();
        texts = AppRunner.texts(onboarding.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("kbis.png") && texts.contains("This document is required."));
        // With a required document missing, no upload request reaches the stub.
        assertFalse(api.received().toString().contains("/onboarding/documents"));

        pick(onboarding, docs.getChildAt(1), "licence.png");
        onboarding.findViewById(R.id.registration_send_doc_btn).performClick();
        String awaiting = onboarding.getString(R.string.awaitingapproval_message);
        AppRunner.await(() -> AppRunner.texts(onboarding.getWindow().getDecorView()).contains(awaiting));
        String calls = api.received().toString();
        // Both files go in one multipart POST under this company's path.
        assertTrue(calls, calls.contains("POST /v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000003/onboarding/documents [multipart"));
        texts = AppRunner.texts(onboarding.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(awaiting) && texts.contains("Belgium"));

        // Pull to refresh while still awaiting approval keeps the screen; once the stub approves, it opens the main screen.
        int asked = api.received().size();
        pullToRefresh(onboarding);
        AppRunner.await(() -> api.received().size() > asked);
        AppRunner.idleShortly();
        // Nothing was started while the company is still awaiting approval.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The stub identifies the company by this registration number, not by its uuid.
        setCompanyStatus("FR87400500600", "enabled");
        pullToRefresh(onboarding);
        Activity main = AppRunner.follow(AppRunner.awaitStarted());
        assertEquals(MainBurgerActivity.class, main.getClass());
    }

    /** Taps the row's file field, "Choose a file" in the source dialog, gets the file back from the picker, previews it and confirms. */
    private void pick(Activity onboarding, View row, String name) throws Exception {
        // The first click opens the source dialog, which is found by its fragment tag.
        row.findViewById(R.id.file_input_tv).performClick();
        AppRunner.idleShortly();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) onboarding).getSupportFragmentManager().findFragmentByTag("tag:pick-image-source");
        dialog.getDialog().findViewById(R.id.gallery_ll).performClick();
        AppRunner.idleShortly();
        // Robolectric records the started picker instead of running it; its result is fed back by
        // hand.
        IntentForResult picker = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a four-byte file under the given name, so the row can later show that name.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(onboarding).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRunner.idleShortly();
        IntentForResult preview = shadowOf(onboarding).getNextStartedActivityForResult();
        // The preview screen is built from the recorded intent, since Robolectric does not launch
        // started activities itself.
        Activity previewActivity = Robolectric.buildActivity(PreviewFileActivity.class, preview.intent).setup().get();
        assertEquals(View.VISIBLE, previewActivity.findViewById(R.id.preview_iv).getVisibility());
        previewActivity.findViewById(R.id.send_fab).performClick();
        // The preview's own result code and data are passed back to the onboarding screen as its
        // activity result.
        shadowOf(onboarding).receiveResult(preview.intent, shadowOf(previewActivity).getResultCode(), shadowOf(previewActivity).getResultIntent());
        AppRunner.idleShortly();
        // Drains the application's started-activity queue so that the later null check sees only
        // activities started after this.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the picker's and the preview's intents, already handled above
        }
    }

    /** What the swipe layout calls once the user's pull passes its threshold. */
    private static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The swipe layout must be enabled for a real pull to reach its listener.
        assertTrue(swipe.isEnabled());
        // The listener is private and read by reflection under this field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The platform's staff approving or locking the company: the stub's own path (README). */
    private void setCompanyStatus(String company, String status) throws Exception {
        // A PUT with a JSON body setting the status.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port() + "/stub/companies/" + company + "/status").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(("{\"status\": \"" + status + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 means the stub did not apply the status.
        assertEquals(200, put.getResponseCode());
    }

}
