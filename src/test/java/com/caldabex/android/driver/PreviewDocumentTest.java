/*
 * Drives the document preview screen against the local stub API. One test uploads a small PNG
 * proof of delivery for a completed mission and opens its address. It then opens a mission-order
 * PDF, checking which view shows each document and how many requests reach the stub. The other
 * test opens an address the stub cannot serve and expects a toast. The open helper launches the
 * preview through its launcher, turns the started intent into a running activity, then pumps the
 * main looper for a while so downloads can post their results.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.caldabex.android.driver.web.PreviewDocumentActivity;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewDocumentTest {
    /**
     * Proof-of-delivery endpoint of the completed mission on the stub's fixed local port;
     * uploadPod posts the picture to it and then reads the stored address back from it.
     */
    private static final String MISSION = "http://127.0.0.1:18080/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001/missions/3c000000-0000-4000-8000-000000000304";

    private StubApiServer api;

    @Before
    public void startApi() throws Exception {
        // Started here and stopped in stopApi, around every test, so each test talks to a running
        // stub.
        api = AppRunner.startApi();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void thePreviewDownloadsAndShowsAnImageAndAPdf() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        // The upload needs the v2 token of the session that the login left on the application
        // object.
        String pod = uploadPod(((App) main.getApplication()).userSession.getUserManager().getTokenV2());

        Activity image = open(main, pod);
        ImageView shown = image.findViewById(R.id.image_view);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(shown.getDrawable());
        // A gone progress bar means loading ended by the time open's waiting loop returned.
        assertEquals(View.GONE, image.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Potwierdzenie dostawy", ((AppCompatActivity) image).getSupportActionBar().getTitle());
        // The stub logs request paths, not full addresses, so the address is cut down to the part
        // from /files/ on.
        String path = pod.substring(pod.indexOf("/files/"));
        // Exactly two requests for that file's path must reach the stub while the preview opens
        // it; a change in how the screen fetches shows up here.
        assertEquals(2, api.received().stream().filter(r -> ("GET " + r.path).equals("GET " + path)).count());

        String order = "http://127.0.0.1:18080/documents/mission-order/3c000000-0000-4000-8000-000000000304.pdf";
        Activity pdf = open(main, order);
        // The PDF goes to the PDF view and the image view is hidden, the reverse of the picture
        // case above.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdf_view).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.image_view).getVisibility());
        // Again two requests, here matched by the file name at the end of the path.
        assertEquals(2, api.received().stream().filter(r -> r.path.endsWith("3c000000-0000-4000-8000-000000000304.pdf")).count());
    }

    @Test
    public void aDocumentThatCannotBeFetchedShowsAMessage() throws Exception {
        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");

        // An address the stub does not serve; the preview must turn the failed fetch into a toast.
        open(main, "http://127.0.0.1:18080/files/none/pod.png");

        // Compared against the app's own string resource, so the check does not depend on the
        // text's language.
        assertEquals(main.getString(R.string.podpreview_cannot_fetch_doc_type), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the preview as the proof-of-delivery step does, and lets its downloads finish. */
    private static Activity open(Activity main, String url) throws Exception {
        PreviewDocumentActivity.Launcher.start(main, url);
        // The launcher only starts an intent; the intent Robolectric recorded is turned into the
        // preview activity the test inspects.
        Activity preview = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Thirty rounds of 50 ms, about 1.5 s, give work outside the main looper time to finish;
        // draining the looper each round applies what it posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return preview;
    }

    /** The driver's proof of delivery of the completed mission, a small PNG; returns its address. */
    private static String uploadPod(String token) throws Exception {
        // A 40x30 bitmap filled with one opaque colour, encoded as PNG at quality 100.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff43a047);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        OkHttpClient http = new OkHttpClient();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "pod.png", RequestBody.create(png.toByteArray(), MediaType.get("image/png"))).build();
        String pod = MISSION + "/proof-of-delivery";
        // The POST must succeed before the GET on the same endpoint can report the stored file's
        // address.
        assertTrue(http.newCall(new Request.Builder().url(pod).header("Authorization", "Bearer " + token).post(body).build()).execute().isSuccessful());
        String json = http.newCall(new Request.Builder().url(pod).header("Authorization", "Bearer " + token).build()).execute().body().string();
        // The answer is JSON whose url field holds the address that open later loads.
        return JsonParser.parseString(json).getAsJsonObject().get("url").getAsString();
    }
}
