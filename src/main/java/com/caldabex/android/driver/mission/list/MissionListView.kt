/*
 * Calls a presenter makes on the mission list screen: show the filter, missions or count, open a
 * mission, and toggle loading.
 */
package com.caldabex.android.driver.mission.list

import com.caldabex.android.driver.offer.Mission

interface MissionListView {
    fun showFilterScreen()
    fun showMissions(missions: List<Mission>, forceUpdate: Boolean)
    fun openMission(mission: Mission)
    fun showCount(count: Int)
    fun setLoading(active: Boolean)
}
