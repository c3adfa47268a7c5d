/*
 * The display calls the presenter makes on the screen, which the statistics activity implements.
 */
package com.caldabex.android.driver.statistics

import com.github.mikephil.charting.data.BarDataSet

interface StatisticsView {
    fun clearChart()
    fun showYears(years: List<Int>)
    fun showChartData(dataSet: BarDataSet)
    fun showMetrics(metric: Pair<Int, Double>)
    fun showLoading(visible: Boolean)
    fun showNoData()
}
