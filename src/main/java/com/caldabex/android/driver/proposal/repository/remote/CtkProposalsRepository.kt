/*
 * Calls ApiService2 for the injected company, converting API proposal pages to domain pages and
 * domain proposals to API bodies. Each method first compares the company name with the fixed demo
 * name. On a match it returns a canned result and makes no service call. Otherwise it forwards the
 * company uuid together with the caller's arguments.
 */
package com.caldabex.android.driver.proposal.repository.remote

import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.ApiOffer
import com.caldabex.android.driver.api.model.ApiProposal
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.proposal.repository.ProposalsSource
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.createSingleOfItems
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

// The demo company gets empty or immediate results instead of API calls.
class CtkProposalsRepository @Inject constructor(
    private val ctkService: ApiService2,
    private val company: User.Company) : ProposalsSource {

    /**
     * Maps each item to its domain form and keeps the page metadata, so totals and paging survive
     * the conversion.
     */
    private fun toDomain(page: PagedItems<ApiProposal>) = PagedItems(
        page.items.map { it.toDomain() },
        page.meta)

    override fun getProposals(state: ProposalState?, sort: OrderSort?, page: Int?, limit: Int?): Single<PagedItems<Proposal>> {
        return (if (company.name == "Google Play Store test") createSingleOfItems()
        else ctkService.proposals(company.uuid, state, sort?.value, page, limit)).map { toDomain(it) }
    }

    fun  acceptProposal(offerUuid: String, proposal: Offer.Proposal): Completable {
        return if (company.name == "Google Play Store test") {
            Completable.complete()
        }
        else {
            // Creates the proposal on the given offer, with the API body built from the domain
            // proposal.
            ctkService.createProposal(company.uuid, offerUuid, ApiOffer.ApiProposal.fromDomain(proposal))
        }
    }

    fun updateProposal(offerUuid: String, proposalUuid: String, proposal: Offer.Proposal): Completable =
            if (company.name == "Google Play Store test") {
                Completable.complete()
            }
            else {
                // The update is addressed by company uuid and proposal uuid, with the body
                // converted from the domain proposal.
                ctkService.updateProposal(company.uuid, proposalUuid, ApiOffer.ApiProposal.fromDomain(proposal))
            }

    // Requests an empty page only to read the total item count.
    fun countProposals(state: ProposalState): Single<Int> =
        if (company.name == "Google Play Store test") Single.just(0)
        else ctkService.proposals(company.uuid, state, page = 1, limit = 0).map { it.meta.itemCount }
}
