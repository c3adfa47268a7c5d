/*
 * Pager adapter with two fixed pages, list at position 0 and map at 1, built once when the adapter
 * is constructed. createFragment returns those instances, and getPageTitle gives tab labels for
 * the same positions.
 */
package com.caldabex.android.driver.offer.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.list.OfferListFragment
import com.caldabex.android.driver.offer.map.OffersMapFragment

class OffersPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    search: Search?,
    action: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Created eagerly, so createFragment hands back these same objects rather than new fragments.
     */
    private val fragments = arrayListOf<Fragment>(
        OfferListFragment.newInstance(search, action),
        OffersMapFragment.newInstance(search)
    )

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size

    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.offers_tab_list)
            1 -> context.getString(R.string.offers_tab_map)
            else -> throw IllegalArgumentException("There is no tab for position $position")
        }
    }
}
