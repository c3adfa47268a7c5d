/*
 * Supplies the pages of the proposals pager and their tab titles in the order PENDING, ACCEPTED,
 * RENEWABLE, CLOSED, which ProposalsFragment.updateTabCount relies on.
 */
package com.caldabex.android.driver.proposal.count

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.proposal.list.ProposalListFragment

/**
 * Pages of the proposals viewpager, one proposal list per state
 */
class ProposalsPagerAdapter(private val context: Context, fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The list fragments are created once, when the adapter is built, and createFragment hands
     * back these same instances by position.
     */
    private val fragments = arrayOf(
        ProposalListFragment.Factory.newInstance(ProposalState.PENDING),
        ProposalListFragment.Factory.newInstance(ProposalState.ACCEPTED),
        ProposalListFragment.Factory.newInstance(ProposalState.RENEWABLE),
        ProposalListFragment.Factory.newInstance(ProposalState.CLOSED),
    )

    /**
     * Each title comes from the matching state's tabTitleRes; any position outside 0..3 throws.
     */
    fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(ProposalState.PENDING.tabTitleRes)
        1 -> context.getString(ProposalState.ACCEPTED.tabTitleRes)
        2 -> context.getString(ProposalState.RENEWABLE.tabTitleRes)
        3 -> context.getString(ProposalState.CLOSED.tabTitleRes)
        else -> throw IllegalArgumentException("No page title found for position $position")
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
