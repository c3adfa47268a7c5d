/*
 * Proposal operations for the app go through here, and each one is passed to
 * CtkProposalsRepository unchanged, except that the page size is fixed. The class implements
 * ProposalsSource, so code that only lists proposals can depend on the interface instead.
 */
package com.caldabex.android.driver.proposal.repository

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.proposal.repository.remote.CtkProposalsRepository
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Proposal
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ProposalsRepository @Inject constructor(
        private val mRemote: CtkProposalsRepository) : ProposalsSource {

    // The requested limit is ignored: pages always hold 10 proposals.
    override fun getProposals(state: ProposalState?, sort: OrderSort?, page: Int?, limit: Int?): Single<PagedItems<Proposal>> {
        return mRemote.getProposals(state, sort, page, 10)
    }

    fun acceptProposal(offerUuid: String, proposal: Offer.Proposal): Completable = mRemote.acceptProposal(offerUuid, proposal)

    fun updateProposal(offerUuid: String, proposalUuid: String, proposal: Offer.Proposal): Completable = mRemote.updateProposal(offerUuid, proposalUuid, proposal)

    /**
     * Returns only the total number of proposals in the given state; the demo company always gets
     * 0.
     */
    fun countProposals(state: ProposalState): Single<Int> = mRemote.countProposals(state)

    companion object
}
