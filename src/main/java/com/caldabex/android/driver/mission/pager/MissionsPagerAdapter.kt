package com.caldabex.android.driver.mission.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.mission.list.MissionListFragment

/**
 * Provides customized page management for the tabs on the mission page
 */
class MissionsPagerAdapter(
    private val context: Context,
    fragment: Fragment,
    private val forCompany: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * This order sets the tab order, and so positions 0 to 3 used when tab counts are updated.
     */
    private val statuses =
            arrayOf(
                MissionState.PLANNED,
                MissionState.IN_PROGRESS,
                MissionState.COMPLETED,
                MissionState.CANCELED
            )
    /**
     * Holds the fragment most recently built for each position; createFragment always builds a new
     * instance for a position.
     */
    private val fragments: Array<MissionListFragment> = Array(statuses.size) {
        MissionListFragment.newInstance(statuses[it], forCompany)
    }

    fun getTitle(position: Int): CharSequence = context.getString(statuses[position].titleRes)

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment =
        MissionListFragment.newInstance(statuses[position], forCompany).also { fragments[position] = it }
}
