/*
 * Operations the list fragment calls on its presenter: attach the view, start, page, refresh,
 * handle a selection and detach.
 */
package com.caldabex.android.driver.proposal.list

import com.caldabex.android.driver.offer.Proposal

interface ProposalListPresenter {
    fun attachView(view: ProposalListView)

    fun start()

    fun detach()

    fun onRefresh()

    fun loadPage(page: Int)

    fun onItemSelected(proposal: Proposal)
}
