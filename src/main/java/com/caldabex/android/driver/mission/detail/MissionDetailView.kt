/*
 * Callbacks the presenter drives: toggle loading and render one mission.
 */
package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.offer.Mission

interface MissionDetailView {
    fun setLoading(visible: Boolean)
    fun showMission(mission: Mission)
}
