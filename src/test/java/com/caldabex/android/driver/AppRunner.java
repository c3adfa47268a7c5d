package com.caldabex.android.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.PersistableBundle;
import java.lang.reflect.Constructor;
import playservices.PlayServices;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import mapsmodule.MapsModule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

/**
 * Runs the app as Android would under Robolectric: the stub API on the port that R.string.api_url
 * names, the App that Robolectric creates from the manifest, the launcher activity, then each
 * activity that the foreground one starts.
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static StubApiServer startApi() throws IOException {
        // Rx's shared threads are made anew, so that a timer or request that an earlier test left (the search form's
        // debounced count) cannot reach this test's API with that test's token.
        Schedulers.shutdown();
        Schedulers.start();
        Application app = RuntimeEnvironment.getApplication();
        return StubApiServer.start(Uri.parse(app.getString(R.string.api_url)).getPort());
    }

    /** Idles until the app has sent the API nothing for half a second, so that no answer of its lands after the next step. */
    public static void settle(StubApiServer api) throws InterruptedException {
        for (int sent = -1, quiet = 0; quiet < 25; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = api.received().size() == sent ? quiet + 1 : 0;
            sent = api.received().size();
        }
    }

    /** The stub API's seed (stubs/api/seed.json), for a test to change and hand to startApi(seed, name). */
    public static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api/seed.json")), "UTF-8")).getAsJsonObject();
    }

    /**
     * Starts the stub API on the seed, written to target/NAME, with the maps module installed; activities get an activity
     * context, as on a device (the map's price pins measure the display). stopSeededApi undoes both properties.
     */
    public static StubApiServer startApi(JsonObject seed, String name) throws IOException {
        Path file = Paths.get("target", name);
        Files.write(file, seed.toString().getBytes("UTF-8"));
        System.setProperty("stubapi.seed", file.toString());
        System.setProperty("robolectric.createActivityContexts", "true");
        StubApiServer api = startApi();
        MapsModule.install();
        return api;
    }

    public static void stopSeededApi(StubApiServer api) {
        System.clearProperty("stubapi.seed");
        System.clearProperty("robolectric.createActivityContexts");
        api.stop();
    }

    /** Idles the main looper until the condition holds (Rx work runs on io threads), up to 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() >= end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown view under root whose text is the given one (any case), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows text. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " in " + texts(list));
    }

    /** Idles the main looper for about 400 ms, so that quick answers from the io threads land. */
    public static void idleShortly() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity of the intent, then the ones it starts in turn; returns the last. */
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Logs in from the welcome screen as a user would: "Log in with e-mail", the e-mail, the password
     * grant type, the password; returns the activity that the login opens (the main screen).
     */
    public static Activity logIn(String email, String password) throws Exception {
        Activity brand = launch();
        brand.findViewById(R.id.email_btn).performClick();
        Activity login = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_et)).setText(email);
        login.findViewById(R.id.next_btn).performClick();
        Activity pick = follow(awaitStarted());
        RecyclerView options = pick.findViewById(R.id.rv);
        options.getChildAt(0).findViewById(R.id.button).performClick();
        Activity grant = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) grant.findViewById(R.id.input_et)).setText(password);
        grant.findViewById(R.id.next_btn).performClick();
        return follow(awaitStarted());
    }

    /** Idles the main looper until the foreground activity starts another (Rx work on io threads), up to 5 s. */
    public static Intent awaitStarted() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the item itemId of the main screen's drawer as a user would and lets the drawer's 250 ms
     * delay pass; returns the activity that the item starts, or the main screen when it swaps a
     * section into it.
     */
    public static Activity openDrawerItem(Activity main, int itemId) throws ClassNotFoundException {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? main : follow(started);
    }

    /**
     * Runs the pending job of the JobScheduler whose service class name ends with service, as the system
     * would: the job service with the job's id and extras; then lets the main looper and the job's threads
     * work for a second. Returns the started service, or null when no such job is pending.
     */
    public static JobService runPendingJob(String service) throws Exception {
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().endsWith(service)) {
                JobService started = Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class));
                started.onStartJob(jobParameters(job.getId(), job.getExtras(), job.getTransientExtras()));
                for (int i = 0; i < 50; i++, Thread.sleep(20)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return started;
            }
        }
        return null;
    }

    private static JobParameters jobParameters(int id, PersistableBundle extras, Bundle transientExtras) throws Exception {
        Constructor<?> longest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            longest = longest == null || c.getParameterCount() > longest.getParameterCount() ? c : longest;
        }
        Class<?>[] types = longest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == int.class ? (Object) id : types[i] == boolean.class ? (Object) false
                    : types[i] == PersistableBundle.class ? extras : types[i] == Bundle.class ? transientExtras : null;
        }
        longest.setAccessible(true);
        return (JobParameters) longest.newInstance(args);
    }

    /**
     * Installs the Play services app and the Play Store as stubs/java/playservices stands them in, with the location
     * and instance ID (FCM token) services. The client libraries' connection managers and service binders, statics that
     * an earlier test's App may have made, are made anew for this App.
     */
    public static void installPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clearStatic(com.google.android.gms.common.api.internal.GoogleApiManager.class, com.google.android.gms.common.api.internal.GoogleApiManager.class);
        clearStatic(com.google.android.gms.common.internal.GmsClientSupervisor.class, Class.forName("com.google.android.gms.common.internal.zzr"));
        for (String name : new String[] {PlayServices.PACKAGE, "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 230000000;
            info.signatures = new Signature[] {new Signature(PlayServices.certificate())};
            info.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
            info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(PlayServices.LOCATION_ACTION).setPackage(PlayServices.PACKAGE),
                new ComponentName(PlayServices.PACKAGE, PlayServices.PACKAGE + ".LocationService"), PlayServices.locationService(app));
        clearStatic(Class.forName("com.google.firebase.iid.zzab"), Class.forName("com.google.firebase.iid.zzab"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(PlayServices.REGISTER_ACTION).setPackage(PlayServices.PACKAGE),
                new ComponentName(PlayServices.PACKAGE, PlayServices.PACKAGE + ".RegisterService"), PlayServices.registerService());
    }

    /**
     * The evernote job library keeps its JobManager and job proxies in statics, made by the App of an earlier test in this JVM;
     * this test's App makes its own, as its onCreate does (App.scheduleJobs).
     */
    public static void renewJobManager() throws Exception {
        clearStatic(com.evernote.android.job.JobManager.class, com.evernote.android.job.JobManager.class);
        for (com.evernote.android.job.JobApi api : com.evernote.android.job.JobApi.values()) {
            api.invalidateCachedProxy();
        }
        java.lang.reflect.Method schedule = App.class.getDeclaredMethod("scheduleJobs", com.caldabex.android.driver.component.AppComponent.class);
        schedule.setAccessible(true);
        schedule.invoke(RuntimeEnvironment.getApplication(), ((App) RuntimeEnvironment.getApplication()).getAppComponent());
    }

    private static void clearStatic(Class<?> owner, Class<?> type) throws IllegalAccessException {
        for (java.lang.reflect.Field field : owner.getDeclaredFields()) {
            if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
