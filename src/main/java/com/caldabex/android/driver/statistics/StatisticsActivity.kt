/*
 * Shows a driver's statistics as a monthly bar chart with total mission and earnings labels, and
 * lets the user filter by year with a spinner or reload by swiping. The activity injects a
 * presenter and attaches itself as its StatisticsView. It then asks the presenter for data, and
 * the presenter calls back into the show methods here. Statistics passed through the intent are
 * drawn at once. Year selection and pull to refresh both go through onYearSelected, which picks
 * between the presenter's load calls.
 */
package com.caldabex.android.driver.statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ActivityStatisticsBinding
import com.caldabex.android.driver.offer.TimeSeries
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.StatisticsMarkerView
import com.caldabex.android.driver.view.setVisible
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class StatisticsActivity : ViewBindingActivity<ActivityStatisticsBinding>(), StatisticsView,
        AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var presenter: StatisticsPresenter

    private val formatter = PriceFormatter()
    private val chart: BarChart get() = binding.chart
    private lateinit var years: List<Int>

    /**
     * Injection must come before attachView, and the chart must be set up before any data reaches
     * showChartData. A missing extra loads nothing here. An empty list first draws twelve zero
     * bars and then also asks for all statistics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.statistics_screen_title))

        val stats = intent.getParcelableArrayListExtra<TimeSeries>("extra:stats")
        (application as App).sessionComponent!!
                .getStatisticsPresenter(StatisticsModule()).inject(this)
        presenter.attachView(this)
        setupChart()
        presenter.loadYears()
        stats?.let { presenter.showTimeSeries(it) }
        if (stats?.isEmpty() == true) {
            presenter.loadAll()
        }
    }

    override fun createBinding() = ActivityStatisticsBinding.inflate(layoutInflater)

    /** Position 0 loads all statistics, any other position loads the selected year **/
    private fun onYearSelected(position: Int) {
        if (position == 0) {
            presenter.loadAll()
        } else {
            presenter.loadYear(years[position])
        }
    }

    /**
     * Every selection, including one that repeats the current year, reloads data and logs the
     * filter event.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onYearSelected(position)
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_statistics_apply_filter)
    }

    /**
     * Refresh repeats the load for the spinner's current position, so the swipe indicator is
     * driven by the presenter's showLoading calls.
     */
    override fun onRefresh() {
        onYearSelected(binding.statisticsYearSpinner.selectedItemPosition)
    }

    private fun setupChart() {
        configureChart()
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.swipelayout.setOnRefreshListener(this)
    }

    /**
     * The x axis uses granularity 1 and 12 labels so that each integer bar index from 0 to 11 gets
     * one month label from MonthAxisFormatter. The left axis starts at 0 and keeps 25 percent free
     * space above the tallest bar.
     */
    private fun configureChart() {
        chart.axisLeft.apply {
            axisMinimum = 0f
            spaceTop = 25f
            granularity = 10f
            valueFormatter = CurrencyValueFormatter()
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        }
        chart.axisRight.apply { isEnabled = false }
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = MonthAxisFormatter()
            granularity =  1f
            setDrawGridLines(false)
            setLabelCount(12)
        }

        // The marker view needs the chart reference to place itself when a bar is touched.
        StatisticsMarkerView(this, R.layout.barchart_marker_view).run {
            chartView = chart
            chart. marker = this
        }

        chart.apply {
            description.isEnabled = false
            setDrawValueAboveBar(true)
            setPinchZoom(false)
            setTouchEnabled(true)
            setDrawGridBackground(false)
            setFitBars(true)
            legend.isEnabled = false
            // This text appears only while the chart has no data object, before the first
            // showChartData call.
            setNoDataText(resources.getString(R.string.statistics_nodata_empty_view))
            setNoDataTextColor(ContextCompat.getColor(this@StatisticsActivity, R.color.blue))
            animateY(1000)
            invalidate()
        }
    }

    /**
     * Removes the entries from the current data object and redraws the chart with no bars.
     */
    override fun clearChart() {
        (chart.data as BarData).clearValues()
        chart.invalidate()
    }

    /**
     * The list is kept so that onYearSelected can map a spinner position back to a year.
     */
    override fun showYears(years: List<Int>) {
        this.years = years
        binding.statisticsYearSpinner.apply {
            adapter = ArrayAdapter(this@StatisticsActivity, R.layout.item_year_spinner, years).apply {
                setDropDownViewResource(R.layout.year_spinner_dropdown_item)
            }
            // The listener is attached only after the initial selection is set.
            setSelection(0, false) // pick the current year filter !
            onItemSelectedListener = this@StatisticsActivity
        }
    }

    /**
     * Bar values are not drawn, so the formatter set here matters only if values are turned back
     * on. A highlight alpha of 255 draws a touched bar fully opaque in the accent color.
     */
    override fun showChartData(dataSet: BarDataSet) {
        dataSet.apply {
            valueFormatter = CurrencyValueFormatter()
            color = ContextCompat.getColor(this@StatisticsActivity,R.color.blue)
            setDrawValues(false)
            highLightAlpha = 255
            highLightColor = ContextCompat.getColor(this@StatisticsActivity,R.color.accent)
        }

        with(dataSet) {
            // A new BarData replaces any earlier one, and the notify calls make the chart
            // recompute its bounds from the new entries.
            chart.data = BarData(this)
            chart.invalidate()
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        }
    }

    /**
     * The first value is the mission count. It both picks the plural form and fills the number in
     * it. The second value is total revenue, formatted like the axis labels.
     */
    override fun showMetrics(metric: Pair<Int, Double>) {
        binding.statisticsNodataTv.setVisible(false)
        binding.statisticsMissionsCountTv.text = resources.getQuantityString(
            R.plurals.statistics_missions_count, metric.first, metric.first)
        binding.statisticsTotalEarningsTv.text = formatter.formatCentsWithCurrency(
            metric.second.toFloat(), Currency.getInstance(Locale.FRANCE), true
        )
    }

    override fun showLoading(visible: Boolean) {
        binding.swipelayout.isRefreshing = visible
    }

    /**
     * Hides the figures from a previous load by restoring the default count and earnings texts.
     */
    override fun showNoData() {
        binding.statisticsNodataTv.setVisible(true)
        binding.statisticsMissionsCountTv.text = resources.getString(R.string.statistics_default_misssions_count)
        binding.statisticsTotalEarningsTv.text = resources.getString(R.string.statistics_default_earnings)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun createIntent(context: Context, stats: ArrayList<TimeSeries>): Intent {
            return Intent(context, StatisticsActivity::class.java).apply {
                putParcelableArrayListExtra("extra:stats", stats)
            }
        }
    }
}
