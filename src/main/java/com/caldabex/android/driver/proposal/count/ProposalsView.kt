package com.caldabex.android.driver.proposal.count

import com.caldabex.android.driver.api.model.ProposalState

/**
 * state must be one of the four tab states; any other makes the fragment throw.
 */
interface ProposalsView {

    /**
     * Show the number of proposals found in the given [state] tab
     */
    fun updateTabCount(state: ProposalState, count: Int)
}
