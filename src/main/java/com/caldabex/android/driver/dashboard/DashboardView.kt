/*
 * Lists the callbacks a presenter uses to drive the dashboard screen. They fill metric cards and
 * the offer count, replace, update or remove saved searches, toggle the refresh indicator, and
 * navigate to proposals, missions, statistics or search screens.
 */
package com.caldabex.android.driver.dashboard

import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.offer.ProposalsMetric
import com.caldabex.android.driver.offer.TimeSeries

interface DashboardView {
    fun openSavedSearch(search: Search)
    fun showMissionMetric(metric: MissionsMetric)
    fun showProposalMetric(metric: ProposalsMetric)
    fun openEditSearch(search: Search)
    fun updateSearchItem(search: Search)
    fun setRefreshing(isRefreshing: Boolean)
    fun showSearches(searches: List<Pair<Search, Int>>)
    fun showOfferCount(count: Int)
    fun removeSearchItem(search: Search)
    fun navigateToProposals()
    fun navigateToMissions()
    fun openStatistics(timeSeries: ArrayList<TimeSeries>)
    fun showStatisticsCard(metric: Pair<Int, Double>)
}
