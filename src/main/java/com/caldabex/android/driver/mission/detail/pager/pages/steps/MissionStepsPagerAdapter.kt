/*
 * Supplies the three mission step pages in a fixed order: pickup, delivery, then proof-of-delivery
 * upload. Titles come from an array in the same order. Only the resumed page is moved to the
 * resumed state.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldabex.android.driver.R
import com.caldabex.android.driver.mission.detail.step.view.StepFragment
import com.caldabex.android.driver.mission.detail.step.view.UploadPodFragment
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission

/**
 * Provides Pickup, Delivery and upload BL pages to "shipment detail" use case.
 */
class MissionStepsPagerAdapter(private val context: Context, private var mission: Mission, fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once from the mission given at construction. setMission changes only the field, and
     * these fragments keep the mission they were made with.
     */
    private val fragments = listOf(
        StepFragment.newInstance(mission, StopType.PICKUP),
        StepFragment.newInstance(mission, StopType.DELIVERY),
        UploadPodFragment.newInstance(mission)
    )

    fun setMission(mission: Mission) {
        this.mission = mission
    }

    override fun getCount(): Int = fragments.size

    /**
     * A position outside 0..2 is turned into an IllegalArgumentException that names the position.
     */
    override fun getItem(position: Int): Fragment {
        try {
            return fragments[position]
        } catch (e: IndexOutOfBoundsException) {
            throw IllegalArgumentException("There is no fragment for this position: $position")
        }
    }

    /**
     * Indexed in step with fragments, so position 1 gives the delivery title. A position of 3 or
     * more throws from the array.
     */
    override fun getPageTitle(position: Int) = context.getString(pageTitles[position])

    companion object {
        private val pageTitles = intArrayOf(
            R.string.shipmentdetail_step_title_pickup,
            R.string.shipmentdetail_step_title_delivery,
            R.string.shipmentdetail_step_title_upload_bl
        )
    }
}
