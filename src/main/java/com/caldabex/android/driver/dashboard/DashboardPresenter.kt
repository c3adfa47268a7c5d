/*
 * Declares the actions the dashboard fragment sends to its presenter; attachView is called before
 * refresh, and detach when the fragment's view is destroyed.
 */
package com.caldabex.android.driver.dashboard

import com.caldabex.android.driver.api.model.Search

interface DashboardPresenter {

    fun attachView(view: DashboardView)

    fun refresh()

    fun reloadSearches()

    fun deleteSearch(search: Search)

    fun applySearch(search: Search)

    fun openProposals()

    fun openMissions()

    fun showStatistics()

    fun detach()

    fun toggleAlert(search: Search)

    fun editSearch(search: Search)
}
