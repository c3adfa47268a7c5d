/*
 * Exercises the proof-of-delivery flow of a mission's delivery step against the stub API. Uploads
 * are queued as job work: the WorkQueue shadow records each enqueued intent, and runUploads feeds
 * the recorded intents to the service's onHandleWork by reflection, so each test decides when
 * uploads run. Upload failures come from locking the company through the stub's own status
 * endpoint, and reopening it lets a retry succeed. Results are checked in the stub's state JSON
 * and request log, and by downloading the stored picture to compare its aspect ratio.
 */
package com.caldabex.android.driver;

import static com.caldabex.android.driver.MissionsTest.idle;
import static com.caldabex.android.driver.MissionsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.caldabex.android.driver.cmr.CropActivity;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.caldabex.android.driver.cmr.PreviewUploadPodActivity;
import com.caldabex.android.driver.cmr.UploadPodService;
import com.caldabex.android.driver.web.PreviewDocumentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.isseiaoki.simplecropview.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowJobScheduler;
import stubapi.StubApiServer;

/** The proof of delivery of a mission's delivery step: photo or file, crop, preview, upload, view, replace, retry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProofOfDeliveryTest.WorkQueue.class)
public class ProofOfDeliveryTest {
    /**
     * Path prefix shared by every mission endpoint asserted here; companyStatus and the stub URL
     * take the company id from its last segment.
     */
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
    /**
     * The mission in progress, which deliver opens and whose first upload completes it.
     */
    private static final String IN_PROGRESS = "3c000000-0000-4000-8000-000000000303";
    /**
     * An already completed mission, used by the dispatcher's replacement test.
     */
    private static final String COMPLETED = "3c000000-0000-4000-8000-000000000304";
    private StubApiServer api;

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
        // The recorded work list is static, so it is cleared before every test to keep an earlier
        // test's uploads out of runUploads.
        WorkQueue.work.clear();
        // Granting both permissions up front keeps the camera and picker taps from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void driverPhotographsCropsAndSendsTheProofOfDelivery() throws Exception {
        FragmentActivity detail = deliver();
        View step = detail.getWindow().getDecorView();
        List<String> texts = AppRunner.texts(step);
        assertTrue(texts.toString(), texts.containsAll(List.of("Send the proof of delivery", "Take a photo", "Choose a file or a picture")));

        shown(step, R.id.camera_ll).performClick();
        idle();
        // The camera is started for a result; the test plays the camera's part by writing the file
        // itself and answering RESULT_OK.
        IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes where the FileProvider's uri points (file_paths: Pictures/ of the app's external files).
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Removing the file name leaves the provider authority and the pictures directory to
        // compare.
        assertEquals("content://com.caldabex.android.driver.fileprovider/pictures/", output.toString().replace(output.getLastPathSegment(), ""));
        // The URI's file name is reused under the external Pictures directory, where the provider
        // URI resolves, so the app finds a 400x300 JPEG there.
        write(new File(detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), 400, 300, Bitmap.CompressFormat.JPEG);
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();

        IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        // The crop activity's class is read from the intent and built by Robolectric, since a
        // started activity does not run on its own here.
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.intent.getComponent().getClassName()).asSubclass(Activity.class), crop.intent).setup().get();
        idle();
        CropImageView image = cropper.findViewById(R.id.image);
        // The image's on-screen bounds: the bitmap's 400x300 rectangle mapped through the view's
        // image matrix, then shifted by the padding, because touch coordinates are in view space.
        RectF shownImage = new RectF(0, 0, 400, 300);
        image.getImageMatrix().mapRect(shownImage);
        shownImage.offset(image.getPaddingLeft(), image.getPaddingTop());
        // Dragging the crop frame's top-left corner to the top centre halves its width, leaving
        // the left half of the photo, 200x300.
        drag(image, shownImage.left, shownImage.top, shownImage.centerX(), shownImage.top);
        cropper.findViewById(R.id.action_crop).performClick();
        // The cropper's result is handed back to the detail screen by hand, as Android would do
        // when it finishes.
        shadowOf(detail).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        Activity preview = Robolectric.buildActivity(PreviewUploadPodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_iv).getVisibility());
        preview.findViewById(R.id.send_fab).performClick();
        runUploads();

        // The stub's log entry for a multipart request carries the [multipart marker after the
        // path.
        assertTrue(api.received().toString().contains("POST " + COMPANY + "/missions/" + IN_PROGRESS + "/proof-of-delivery [multipart"));
        JsonObject mission = mission(IN_PROGRESS);
        assertEquals("completed", mission.get("state").getAsString());
        // The left half of the 400x300 photo, saved within 800x1000: 667x1000.
        Bitmap sent = download(mission.getAsJsonObject("proof_of_delivery").getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString());
        // 667/1000 is about 0.667, i.e. 2/3; the 0.01 tolerance absorbs the rounding of the scaled
        // size.
        assertEquals(2 / 3f, sent.getWidth() / (float) sent.getHeight(), 0.01f);
        texts = AppRunner.texts(step);
        assertTrue(texts.toString(), texts.containsAll(List.of("The proof of delivery is there.", "See the proof of delivery", "Replace it")));
        // Once the proof is stored, the photo choice is no longer shown.
        assertTrue(texts.toString(), !texts.contains("Take a photo"));
        // Completion shows a dialog fragment under this tag, whose description must be the string
        // resource named below.
        DialogFragment done = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog:mission-completed");
        assertTrue(AppRunner.texts(done.requireView()).contains(detail.getString(R.string.mission_completed_mono_dispatcher_dialog_description)));

        // Replaced on the same screen: the step holds the refreshed mission with its proof.
        shown(step, R.id.modifypod_button).performClick();
        // A 1200x1600 PNG, larger than the crop view, so the sampled decode can be seen in the
        // width check below.
        pick(detail, write(new File(detail.getCacheDir(), "note.png"), 1200, 1600, Bitmap.CompressFormat.PNG));
        Activity replacing = cropAndSend(detail);
        // The crop screen decodes the picture sampled down to its own size.
        assertTrue(((BitmapDrawable) ((ImageView) replacing.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth() < 1200);
        assertTrue(api.received().toString().contains("POST " + COMPANY + "/missions/" + IN_PROGRESS + "/replace-proof-of-delivery [multipart"));
        String replaced = mission(IN_PROGRESS).getAsJsonObject("proof_of_delivery").getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString();
        // The uncropped 1200x1600 picture keeps its 3:4 ratio, 0.75, whatever size the app scales
        // it to.
        assertEquals(3 / 4f, download(replaced).getWidth() / (float) download(replaced).getHeight(), 0.01f);
        // The document screen must show the replaced file's address, not the first one.
        assertNotNull(seePod(detail, replaced));
    }

    @Test
    public void dispatcherSeesTheProofOfDeliveryAndReplacesItWithAPicture() throws Exception {
        FragmentActivity home = MissionsTest.openMissions("anna.nowak@vistula.example", "dispatch-2024");
        // A first proof is posted straight to the API with the session's token before the list is
        // viewed, so the completed mission already has one.
        String first = uploadPod(home, COMPLETED);
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        idle();
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(MissionsTest.open(home, 2, 0));
        idle();
        ((ViewPager2) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        View step = detail.getWindow().getDecorView();
        assertTrue(AppRunner.texts(step).contains("The proof of delivery is there."));

        assertNotNull(seePod(detail, first));

        shown(step, R.id.modifypod_button).performClick();
        assertTrue(AppRunner.texts(step).containsAll(List.of("Take a photo", "Choose a file or a picture")));
        // A 300x400 PNG, so the sent picture's ratio can be checked as 3:4 after the retry.
        pick(detail, write(new File(detail.getCacheDir(), "note.png"), 300, 400, Bitmap.CompressFormat.PNG));
        // The replace fails at first; its notification's retry replaces it.
        companyStatus("locked");
        // With the company locked the replace request fails, and the app posts notification id 2
        // with a retry action.
        cropAndSend(detail);
        companyStatus("enabled");
        // The first action of notification 2 is the retry; sending its PendingIntent records a
        // service start that runStarted then runs.
        shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(2).actions[0].actionIntent.send();
        runStarted();

        // Two replace requests: the one that failed while locked and the retry.
        assertEquals(2, api.received().stream().filter(r -> r.toString().startsWith("POST " + COMPANY + "/missions/" + COMPLETED + "/replace-proof-of-delivery [multipart")).count());
        JsonObject file = mission(COMPLETED).getAsJsonObject("proof_of_delivery").getAsJsonArray("files").get(0).getAsJsonObject();
        // The stored file is a new one, and its name ends in .jpg although a PNG was picked.
        assertTrue(file.toString(), !file.get("path").getAsString().equals(first) && file.get("name").getAsString().endsWith(".jpg"));
        Bitmap sent = download(file.get("path").getAsString());
        assertEquals(3 / 4f, sent.getWidth() / (float) sent.getHeight(), 0.01f);
        assertTrue(AppRunner.texts(step).contains("The proof of delivery is there."));
        assertNotNull(seePod(detail, file.get("path").getAsString()));
    }

    /** The picked picture goes through the crop screen, uncropped, and its preview is sent; returns the crop screen. */
    private static Activity cropAndSend(FragmentActivity detail) throws Exception {
        IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        idle();
        // Cropping with the frame untouched keeps the whole picture.
        cropper.findViewById(R.id.action_crop).performClick();
        shadowOf(detail).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        // The upload preview is built from the started intent and its send button tapped at once.
        Robolectric.buildActivity(PreviewUploadPodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get().findViewById(R.id.send_fab).performClick();
        runUploads();
        return cropper;
    }

    /** Taps "See the proof of delivery": the document screen that it opens shows the picture at that address. */
    private static Drawable seePod(FragmentActivity detail, String url) throws Exception {
        shown(detail.getWindow().getDecorView(), R.id.showpod_button).performClick();
        idle();
        Intent view = shadowOf(detail).getNextStartedActivity();
        // The document screen gets the address under the extra key extra:url; it must be the
        // stored file's address.
        assertEquals(url, view.getStringExtra("extra:url"));
        Activity document = Robolectric.buildActivity(PreviewDocumentActivity.class, view).setup().get();
        idle();
        return ((ImageView) document.findViewById(R.id.image_view)).getDrawable();
    }

    @Test
    public void aFailedUploadOffersItsRetryAndDismissingItDropsTheFile() throws Exception {
        // Robolectric's type map does not know the pdf extension on its own; this mapping lets the
        // app see the picked file as application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        FragmentActivity detail = deliver();
        View step = detail.getWindow().getDecorView();
        companyStatus("locked");
        // A minimal PDF header and end marker, enough for the preview to choose its PDF view.
        File note = write(new File(detail.getCacheDir(), "note.pdf"), "%PDF-1.4\n%%EOF\n");
        pick(detail, note);
        // A PDF goes straight to the upload preview without a crop screen, so the next started
        // activity is the preview.
        Activity preview = Robolectric.buildActivity(PreviewUploadPodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pdf_view).getVisibility());
        preview.findViewById(R.id.send_fab).performClick();
        runUploads();

        // Notification id 2 carries the upload's outcome; the same id later reads as done after
        // the retry.
        Notification failed = shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals("Upload failed", shadowOf(failed).getContentTitle());
        assertEquals("Retry", failed.actions[0].title);
        // The step still offers a photo, since no proof was stored.
        assertTrue(AppRunner.texts(step).contains("Take a photo"));
        // Dismissing the notification fires its delete intent, which starts the service; running
        // it removes the cached file.
        failed.deleteIntent.send();
        runStarted();
        assertTrue(!note.exists());
        // One POST so far, the locked attempt; dismissing made no new request.
        assertEquals(1, uploads(IN_PROGRESS));

        // A second file fails too while still locked; its retry only runs after the company is
        // reopened.
        pick(detail, write(new File(detail.getCacheDir(), "note2.pdf"), "%PDF-1.4\n%%EOF\n"));
        Robolectric.buildActivity(PreviewUploadPodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get().findViewById(R.id.send_fab).performClick();
        runUploads();
        companyStatus("enabled");
        shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(2).actions[0].actionIntent.send();
        runStarted();

        // Three POSTs in all: the first failure, the second failure and the successful retry.
        assertEquals(3, uploads(IN_PROGRESS));
        assertEquals("completed", mission(IN_PROGRESS).get("state").getAsString());
        // The stored proof is the second file, so the dismissed first file never reached the stub.
        assertEquals("note2.pdf", mission(IN_PROGRESS).getAsJsonObject("proof_of_delivery").getAsJsonArray("files").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Upload done", shadowOf(shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(2)).getContentTitle());
        assertTrue(AppRunner.texts(step).contains("The proof of delivery is there."));
    }

    /** Taps "Choose a file or a picture" of the step; the file picker hands back that file. */
    private static void pick(FragmentActivity detail, File file) throws Exception {
        shown(detail.getWindow().getDecorView(), R.id.gallery_ll).performClick();
        idle();
        IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker answers with a file URI of the given file in the result's data.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** The services that the notification's actions started, each as Android starts it. */
    private static void runStarted() throws Exception {
        // Each recorded service start is replayed through create and startCommand, flags 0 and
        // start id 1; work the service enqueues from there is then run by runUploads.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(UploadPodService.class, started).create().startCommand(0, 1);
        }
        runUploads();
    }

    private long uploads(String mission) {
        // Prefix matching on the path ending in /proof-of-delivery leaves
        // replace-proof-of-delivery requests out of the count.
        return api.received().stream().filter(r -> r.toString().startsWith("POST " + COMPANY + "/missions/" + mission + "/proof-of-delivery")).count();
    }

    /** The platform's staff lock or reopen the company (the stub's own path, README). */
    private void companyStatus(String status) throws Exception {
        // The request goes to the stub's control path on its actual port, with the company id cut
        // from COMPANY.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port() + "/stub/companies/" + COMPANY.substring(COMPANY.lastIndexOf('/') + 1) + "/status").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(("{\"status\": \"" + status + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The stub must accept the change, or later failures would not come from the lock.
        assertEquals(200, put.getResponseCode());
    }

    /** A proof of delivery sent earlier (from the driver's phone); returns its address. */
    private static String uploadPod(Activity main, String mission) throws Exception {
        String token = ((App) main.getApplication()).userSession.getUserManager().getTokenV2();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new 40x30 bitmap, never drawn on, encoded as PNG.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("proof_of_delivery", "pod.png", RequestBody.create(png.toByteArray(), MediaType.get("image/png"))).build();
        String pod = "http://127.0.0.1:18080" + COMPANY + "/missions/" + mission + "/proof-of-delivery";
        OkHttpClient http = new OkHttpClient();
        try (Response sent = http.newCall(new Request.Builder().url(pod).header("Authorization", "Bearer " + token).post(body).build()).execute()) {
            assertTrue(sent.isSuccessful());
        }
        String json = http.newCall(new Request.Builder().url(pod).header("Authorization", "Bearer " + token).build()).execute().body().string();
        // The JSON answer's url field is the address that seePod expects to be shown.
        return JsonParser.parseString(json).getAsJsonObject().get("url").getAsString();
    }

    /** Logs in as the dispatcher, opens the mission in progress, confirms its delivery: the steps show the proof-of-delivery page. */
    private FragmentActivity deliver() throws Exception {
        FragmentActivity home = MissionsTest.openMissions("anna.nowak@vistula.example", "dispatch-2024");
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        FragmentActivity detail = (FragmentActivity) AppRunner.follow(MissionsTest.open(home, 1, 0));
        idle();
        // Marking the delivery done asks for confirmation in a dialog fragment; confirming it
        // brings up the proof-of-delivery page.
        shown(detail.getWindow().getDecorView(), R.id.done_action_button).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) MissionsTest.findFragment(detail.getSupportFragmentManager(), "tag:dialog_confirmation");
        AppRunner.withText(confirm.requireView(), "Confirm").performClick();
        idle();
        return detail;
    }

    /** What the camera or the file picker hands back: a picture of that size. */
    private static File write(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100; only the picture's size matters to the tests, not its content.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static Bitmap download(String url) throws Exception {
        // Reads straight from the stub over HTTP, outside the app; BitmapFactory returns null if
        // the bytes are not an image.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A finger drags from one point of the view to another. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All events share the down time t; the moves come 10 ms apart in ten equal steps, e.g. 0
        // to 200 gives 20, 40, up to 200, and the up comes at t + 120 on the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Runs the work that the app enqueued for UploadPodService, as the job scheduler would, and lets the uploads answer. */
    private static void runUploads() throws Exception {
        // onHandleWork is not public, so it is looked up by reflection and made accessible.
        Method handle = UploadPodService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // The list is checked again after each item, so work enqueued while handling one is also
        // run.
        while (!WorkQueue.work.isEmpty()) {
            Intent work = WorkQueue.work.remove(0);
            // A fresh service is built and created for each item and its handler runs on the test
            // thread; idle then applies what it posted to the main looper.
            handle.invoke(Robolectric.buildService(UploadPodService.class, work).create().get(), work);
            idle();
        }
    }

    /**
     * Finds the mission with that uuid in the stub's current state and fails the test if there is
     * none.
     */
    private JsonObject mission(String uuid) {
        for (JsonElement m : api.state().getAsJsonArray("missions")) {
            if (uuid.equals(m.getAsJsonObject().get("uuid").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError(uuid);
    }

    /** The job scheduler, keeping the work items that Robolectric's drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so the shadow instance Robolectric creates and the test see the same list;
         * startApi clears it.
         */
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The intent is kept before delegating to the usual shadow, whose result is returned
            // unchanged.
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }
}
