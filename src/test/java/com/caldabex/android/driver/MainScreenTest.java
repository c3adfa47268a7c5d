/*
 * Checks the main screen's navigation drawer for both roles against a fresh stub API. For the
 * dispatcher, assertSection opens each in-activity section in turn and checks its fragment view,
 * its title and the checked menu item, while Settings and Information open separate activities.
 * Back presses then undo the section changes in reverse and finally finish the screen. For the
 * driver, the menu and titles come out in Polish from his stored locale, and there is no dashboard
 * item. titles reads only visible menu items.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.settings.InformationActivity;
import com.caldabex.android.driver.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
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
    public void dispatcherDrawerShowsHerAndOpensEachSectionUnderItsTitle() throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        NavigationView nav = main.findViewById(R.id.nav_view);

        // The header shows initials, full name and company, in that order.
        assertEquals(List.of("AN", "Anna Nowak", "Vistula Freight Sp. z o.o."), AppRunner.texts(nav.getHeaderView(0)));
        assertEquals(List.of("Dashboard", "Proposals", "Missions", "Drivers", "Invoices", "Settings", "Information"), titles(nav.getMenu()));

        assertSection(main, R.id.nav_proposals, MainBurgerActivity.FRAGMENT_TAG_PROPOSALS, "Proposals");
        assertSection(main, R.id.nav_missions, MainBurgerActivity.FRAGMENT_TAG_MISSIONS, "Missions");
        assertSection(main, R.id.nav_drivers, MainBurgerActivity.FRAGMENT_TAG_DRIVERS, "Drivers");
        // The invoices section sets an empty title and shows a spinner in the toolbar instead.
        assertSection(main, R.id.nav_invoices, MainBurgerActivity.FRAGMENT_TAG_INVOICES, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.spinner_invoices).getVisibility());
        assertEquals(SettingsActivity.class, AppRunner.openDrawerItem(main, R.id.nav_settings).getClass());
        // Settings and Information start other activities, so they add nothing to the main
        // screen's back stack.
        assertEquals(InformationActivity.class, AppRunner.openDrawerItem(main, R.id.nav_information).getClass());

        // Back walks the sections' back stack: invoices, drivers, missions, proposals, then the dashboard.
        back(main);
        assertEquals("Drivers", main.getSupportActionBar().getTitle());
        assertEquals(R.id.nav_drivers, nav.getCheckedItem().getItemId());
        // Two presses pass from drivers through missions and land on proposals.
        back(main);
        back(main);
        // The proposals' pager is laid out anew, and the main screen stays open.
        assertEquals("Proposals", main.getSupportActionBar().getTitle());
        assertFalse(main.isFinishing());
        back(main);
        // After proposals, the dashboard fragment has a view again and one back-stack entry is
        // left.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainBurgerActivity.FRAGMENT_TAG_DASHBOARD).getView());
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // Popping that last entry leaves nothing to undo, so this press finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void driverDrawerHasNoDashboardAndOpensOnHisMissions() throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppRunner.logIn("marek.kowalski@vistula.example", "truck-2024");
        NavigationView nav = main.findViewById(R.id.nav_view);

        assertEquals(List.of("MK", "Marek Kowalski", "Vistula Freight Sp. z o.o."), AppRunner.texts(nav.getHeaderView(0)));
        assertEquals(List.of("Misje", "Kierowcy", "Faktury", "Ustawienia", "Informacje"), titles(nav.getMenu()));
        // His stored locale is Polish, so the screens speak Polish.
        assertEquals("Moje misje", main.getSupportActionBar().getTitle());
        assertEquals(R.id.nav_missions, nav.getCheckedItem().getItemId());
    }

    private static void assertSection(AppCompatActivity main, int item, String tag, String title) throws Exception {
        // For an in-activity section, openDrawerItem must give back the main activity itself,
        // which shows that no new screen was started.
        assertEquals(main, AppRunner.openDrawerItem(main, item));
        AppRunner.awaitStarted();
        assertNotNull(tag, main.getSupportFragmentManager().findFragmentByTag(tag).getView());
        // The tag is the failure message, so a mismatch names the section.
        assertEquals(tag, title, main.getSupportActionBar().getTitle());
        assertEquals(tag, item, ((NavigationView) main.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, so an item that a role does not see is left out of the
            // compared list.
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }
}
