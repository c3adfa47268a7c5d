/*
 * Exercises the home-screen widget through Robolectric's widget manager shadow. Before login the
 * widget asks the driver to log in. After login, the pending WidgetService job fills it with
 * mission counts from the stub API and then finishes. The refresh button queues another fetch, the
 * widget body opens the main screen with a widget action, and logging out brings the login prompt
 * back. A second test stops the API before the first job runs and expects the network error text.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.widget.CtkAppWidgetProvider;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private StubApiServer api;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void startApi() throws Exception {
        api = AppRunner.startApi();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void widgetShowsTheDriversMissionCountsOpensTheAppAndAsksForLoginAfterLogOut() throws Exception {
        // A fresh widget with no session shows only the login prompt.
        int id = widgets.createWidget(CtkAppWidgetProvider.class, R.layout.ctk_appwidget);
        assertEquals(List.of("Log in to see your activity."), AppRunner.texts(widgets.getViewFor(id)));

        Activity main = AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        // The job ends once its counts are broadcast.
        assertTrue(shadowOf(AppRunner.runPendingJob(".WidgetService")).getIsJobFinished());

        View widget = widgets.getViewFor(id);
        // Each count comes before its label: one mission in progress, one planned, seven completed
        // and none cancelled for this driver in the stub's data.
        assertEquals(List.of("1", "Mission", "In progress", "1", "Planned", "7", "Completed", "0", "Cancelled"), AppRunner.texts(widget));
        widget.findViewById(R.id.widget_refresh_btn).performClick();
        // Idling the main looper runs the work the refresh click posted, so a second job is
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppRunner.runPendingJob(".WidgetService"));
        // Two requests for the counts: one from the job after login and one from the refresh.
        assertEquals(2, api.received().stream().filter(r -> r.path.equals("/v2/me/metrics/missions")).count());
        widget.findViewById(R.id.widget_body).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainBurgerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ctk_widget:open_app_action", open.getAction());

        AppRunner.settle(api);
        ((App) main.getApplication()).userSession.logout();
        // The logout reaches the widget through posted work, so the looper is idled before the
        // widget is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Log in to see your activity."), AppRunner.texts(widgets.getViewFor(id)));
    }

    @Test
    public void aFailedFirstLoadShowsTheNetworkError() throws Exception {
        int id = widgets.createWidget(CtkAppWidgetProvider.class, R.layout.ctk_appwidget);
        AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        // The server is stopped before the first job runs, so its fetch fails; the job still
        // finishes and the widget shows the error text.
        api.stop();
        assertTrue(shadowOf(AppRunner.runPendingJob(".WidgetService")).getIsJobFinished());
        assertEquals(List.of("Network error. Please try again."), AppRunner.texts(widgets.getViewFor(id)));
    }
}
