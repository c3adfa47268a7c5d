package com.caldabex.android.driver.mission.list

import com.caldabex.android.driver.offer.Mission

/**
 * Operations the mission list presenter calls to update the screen.
 */
interface MissionListView {
    fun showEmpty()
    fun showOffers(offers: List<Mission>, clearFirst: Boolean)
    fun showOffer(offer: Mission)
    fun showCount(count: Int)
    fun setLoading(forceLoading: Boolean)
}
