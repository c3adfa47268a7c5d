/*
 * Drives the statistics screen under Robolectric against the stub API. Setup logs in, taps the
 * dashboard's revenue card and follows the activity it starts. One test compares the current
 * year's twelve bars, mission count and total with figures recomputed from the stub's state, then
 * picks the year before and checks both the request it sends and the new display. The other test
 * stops the API before changing year and expects the no-data view with zero totals and an empty
 * chart.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.caldabex.android.driver.statistics.StatisticsActivity;
import com.caldabex.android.driver.utils.format.PriceFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.Year;
import java.time.ZoneId;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubapi.StubApiServer;

/** Statistics: the dashboard's revenue card opens the revenue by month of a year, drawn from the stub API's figures. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Revenue points and missions in the stub's state are filtered by this company, and the
     * metrics request path must contain it.
     */
    private static final String COMPANY = "5d1e2f00-0c4a-4b6e-9a51-000000000001";
    private StubApiServer api;
    private Activity stats;

    @Before
    public void openStatistics() throws Exception {
        api = AppRunner.startApi();
        Activity main = AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024");
        // Settling after login and again after the screen opens lets the screen's requests be
        // answered before any assertion reads the views.
        AppRunner.settle(api);
        main.findViewById(R.id.stats_metric_psc).performClick();
        // The card's click starts an activity, and this is the screen the tests then read; the
        // first test asserts that it is a StatisticsActivity.
        stats = AppRunner.follow(AppRunner.awaitStarted());
        AppRunner.settle(api);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void revenueCardOpensThisYearsRevenueByMonthAndAnotherYearChangesIt() throws Exception {
        int year = Year.now().getValue();
        assertEquals(StatisticsActivity.class, stats.getClass());
        // The year spinner starts on the current year; the request asserted below shows that
        // position 1 is the year before.
        assertEquals(String.valueOf(year), ((Spinner) stats.findViewById(R.id.statistics_year_spinner)).getSelectedItem().toString());
        assertYearShown(year);

        ((Spinner) stats.findViewById(R.id.statistics_year_spinner)).setSelection(1);
        AppRunner.settle(api);
        // For a current year Y, the request must ask for months (Y-1)-01 through (Y-1)-12.
        assertTrue(api.received().toString().contains("GET /v2/companies/" + COMPANY + "/metrics/revenues?start_date=" + (year - 1) + "-01&end_date=" + (year - 1) + "-12"));
        assertYearShown(year - 1);
    }

    @Test
    public void withTheApiOutOfReachAnotherYearShowsNoDataAndEmptyTotals() throws Exception {
        // With the server stopped, the request for the other year fails, so the screen has to fall
        // back to its empty state.
        api.stop();
        ((Spinner) stats.findViewById(R.id.statistics_year_spinner)).setSelection(1);
        // The failure arrives later, so the test waits for the no-data view to turn visible.
        AppRunner.await(() -> stats.findViewById(R.id.statistics_nodata_tv).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, stats.findViewById(R.id.statistics_nodata_tv).getVisibility());
        assertEquals("0 missions", text(R.id.statistics_missions_count_tv));
        assertEquals("0 EUR", text(R.id.statistics_total_earnings_tv));
        // The chart still holds a data object, one with no entries, so getData() is not null here.
        assertEquals(0, ((BarChart) stats.findViewById(R.id.chart)).getData().getEntryCount());
    }

    /** The totals and the twelve bars are the stub API's figures for the year: its monthly history plus the missions delivered in it. */
    private void assertYearShown(int year) {
        double[] revenue = new double[12];
        int missions = 0;
        JsonObject state = api.state();
        // Dates are year-month strings, so startsWith(year + "-") keeps the wanted year and
        // substring(5) is the month: a point dated "<year>-03" adds to revenue[2].
        for (JsonElement e : state.getAsJsonArray("revenue")) {
            JsonObject point = e.getAsJsonObject();
            String date = point.get("date").getAsString();
            if (COMPANY.equals(point.get("_company").getAsString()) && date.startsWith(year + "-")) {
                revenue[Integer.parseInt(date.substring(5)) - 1] += point.get("revenue").getAsDouble();
                missions += point.get("mission_count").getAsInt();
            }
        }
        // Only completed missions that have a _pricing object count, each adding its carrier price
        // to the month it was delivered in.
        for (JsonElement e : state.getAsJsonArray("missions")) {
            JsonObject mission = e.getAsJsonObject();
            if (COMPANY.equals(mission.get("_company").getAsString()) && "completed".equals(mission.get("state").getAsString()) && mission.has("_pricing")) {
                // The delivery instant is read in the JVM's default zone, so a delivery near a
                // month's edge lands in that zone's month.
                var delivered = Instant.parse(mission.getAsJsonObject("delivery").get("completed_at").getAsString()).atZone(ZoneId.systemDefault());
                if (delivered.getYear() == year) {
                    revenue[delivered.getMonthValue() - 1] += mission.getAsJsonObject("_pricing").get("carrier_price").getAsDouble();
                    missions++;
                }
            }
        }
        double total = 0;
        List<BarEntry> bars = ((BarChart) stats.findViewById(R.id.chart)).getData().getDataSets().get(0).getValues();
        assertEquals(12, bars.size());
        for (int month = 0; month < 12; month++) {
            // Each bar may differ from the recomputed month by up to 0.5, which absorbs float
            // rounding.
            assertEquals("month " + (month + 1), revenue[month], bars.get(month).getY(), 0.5);
            total += revenue[month];
        }
        assertEquals(missions + " missions", text(R.id.statistics_missions_count_tv));
        // The expected text comes from the app's own PriceFormatter with France's currency, the
        // euro, so the test follows its format instead of fixing one.
        assertEquals(new PriceFormatter().formatCentsWithCurrency((float) total, Currency.getInstance(Locale.FRANCE), true), text(R.id.statistics_total_earnings_tv));
        // With figures present, the no-data view must be gone.
        assertEquals(View.GONE, stats.findViewById(R.id.statistics_nodata_tv).getVisibility());
    }

    private String text(int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }
}
