/*
 * Callbacks the list presenter uses to drive the screen: show or append proposals, toggle
 * refreshing, and open an offer or a mission.
 */
package com.caldabex.android.driver.proposal.list

import com.caldabex.android.driver.offer.MissionReference
import com.caldabex.android.driver.offer.Proposal

interface ProposalListView {
    /**
     * update defaults to false, which makes the fragment replace the list instead of appending.
     */
    fun showProposals(list: List<Proposal>, update: Boolean = false)

    fun setRefreshing(active: Boolean)

    fun openOffer(offerUuid: String)

    fun showMissionDetail(missionRef: MissionReference)
}
