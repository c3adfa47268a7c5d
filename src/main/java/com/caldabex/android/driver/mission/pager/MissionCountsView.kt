package com.caldabex.android.driver.mission.pager

/**
 * A view receiving count of missions grouped by status
 */
interface MissionCountsView {

    /**
     * Callback to be executed when counts have been updated
     */
    fun updateCounts(
        plannedCount: Int,
        inProgressCount: Int,
        completedCount: Int,
        cancelledCount: Int
    )
}
