/*
 * The calls the statistics screen makes on its presenter. attachView must come first for results
 * to reach a view.
 */
package com.caldabex.android.driver.statistics

import com.caldabex.android.driver.offer.TimeSeries

interface StatisticsPresenter {
    fun loadAll()
    fun showTimeSeries(timeSeries: List<TimeSeries>)
    fun loadYears()
    fun loadYear(year: Int)
    fun attachView(view: StatisticsView)
}
