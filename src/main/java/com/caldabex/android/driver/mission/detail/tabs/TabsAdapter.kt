/*
 * Backs a ViewPager2 with mission detail pages built once at construction: the summary always, the
 * steps unless the mission is CANCELED, and billing when requested. Positions map directly into
 * that list, and tab titles are worked out from the position, the page count and the billing flag.
 */
package com.caldabex.android.driver.mission.detail.tabs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingFragment
import com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment
import com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment
import com.caldabex.android.driver.offer.Mission

class TabsAdapter(
  private val context: Context,
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle,
  mission: Mission,
  private val showBilling: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

  /**
   * Fragments are created up front here, and createFragment returns these same instances by
   * position.
   */
  private val pages: List<BaseMissionDetailFragment<*>> = buildList {
    add(MissionSummaryFragment.newInstance(mission))
    if (mission.state != MissionState.CANCELED) {
      add(MissionStepsFragment.newInstance(mission))
    }
    if (showBilling) {
      add(BillingFragment.newInstance(mission))
    }
  }

  override fun createFragment(position: Int): Fragment {
    return pages[position]
  }

  fun getTabTitle(position: Int): CharSequence {
    return when (position) {
      0 -> context.getString(R.string.shipmentdetail_tab_title_summary)
      //As Canceled missions have no Steps page displayed,
      //we must support displaying billing on second page
      1 -> if (itemCount == 3 || !showBilling) {
        context.getString(R.string.shipmentdetail_tab_title_steps)
      } else {
        context.getString(R.string.shipmentdetail_tab_title_billing)
      }
      else -> context.getString(R.string.shipmentdetail_tab_title_billing)
    }
  }

  override fun getItemCount(): Int {
    return pages.size
  }
}
