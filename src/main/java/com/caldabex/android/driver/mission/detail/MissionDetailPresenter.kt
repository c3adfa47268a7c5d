/*
 * Presenter contract: attach a view, feed updates or refresh requests, then detach.
 */
package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.offer.Mission

interface MissionDetailPresenter {
    fun detach()

    fun onMissionUpdate(mission: Mission?)

    fun attachView(view: MissionDetailView)

    fun onRefresh()
}
