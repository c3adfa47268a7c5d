/*
 * Actions the mission list screen sends to its presenter: attaching, filtering, clicks, refresh
 * and paging.
 */
package com.caldabex.android.driver.mission.list

import com.caldabex.android.driver.offer.Mission

interface MissionListPresenter {
    fun attachView(view: MissionListView)
    fun detachView()
    fun onFilterClick()
    fun onMissionClick(mission: Mission)
    fun onRefresh()
    fun onPageRequested(page: Int)

}
