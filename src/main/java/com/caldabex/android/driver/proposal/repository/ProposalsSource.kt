/*
 * Abstraction for fetching one page of proposals, where the state filter, sort order, page number
 * and page size are all optional and default to null.
 */
package com.caldabex.android.driver.proposal.repository

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.offer.Proposal
import io.reactivex.Single

interface ProposalsSource {
    fun getProposals(state: ProposalState? = null, sort: OrderSort? = null, page: Int? = null, limit: Int? = null): Single<PagedItems<Proposal>>
}
