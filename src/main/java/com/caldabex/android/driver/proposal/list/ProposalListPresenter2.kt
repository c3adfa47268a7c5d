package com.caldabex.android.driver.proposal.list

import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.data.v2.entity.Items
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.tracking.ErrorHandler
import h.a.g0.d

class ProposalListPresenter2(
  private val repository: ProposalsRepository,
  private val state: ProposalState,
  private val nem: ErrorHandler,
  private val countChangedSubject: d<Boolean>) : ProposalListPresenter {

  private var view: ProposalListView? = null
  private var disposables = h.a.z.a_2()
  private var sortOrder: OrderSort =
    OrderSort.EXPIRY_DATE_DESC

  private fun loadProposals(state: ProposalState) {
    val source = repository.getProposals(state, sortOrder)
      .r(h.a.f0.a_2.b())
      .o(h.a.y.b.a_2.a())
      .h { view?.setRefreshing(true) }
      .f { view?.setRefreshing(false) }

    disposables.b(
      source
        .p(
          ::onLoadProposalSucceed,
          ::onLoadProposalFail
        )
    )
  }

  /**
   * Passes true to showProposals and, unlike a full load, emits nothing on countChangedSubject.
   */
  private fun onLoadMoreProposalSucceed(items: Items<Proposal>) {
    view?.showProposals(items.items, true)
  }

  private fun onLoadProposalFail(throwable: Throwable) {
    nem.handleError(throwable)
  }

  /**
   * Emits true after every successful full load, including refreshes.
   */
  private fun onLoadProposalSucceed(items: Items<Proposal>) {
    view?.showProposals(items.items)
    countChangedSubject.onNext(true)
  }

  /**
   * Once view is null, results that arrive later only reach view?. calls and are ignored.
   */
  override fun detach() {
    view = null
    disposables.dispose()
  }

  /**
   * The repository receives page + 1, so page 0 here requests page 1.
   */
  override fun loadPage(page: Int) {
    val source = repository.getProposals(state, sortOrder, page = page + 1)
      .r(h.a.f0.a_2.b())
      .o(h.a.y.b.a_2.a())
      .h { view?.setRefreshing(true) }
      .f { view?.setRefreshing(false) }

    disposables.b(
      source
        .p(
          ::onLoadMoreProposalSucceed,
          ::onLoadProposalFail
        )
    )
  }

  override fun start() {
    loadProposals(state)
  }

  override fun attachView(view: ProposalListView) {
    this.view = view
  }

  /**
   * An open offer takes precedence over the state check. An accepted proposal must carry a
   * missionRef or !! throws. Other states do nothing.
   */
  override fun onItemSelected(proposal: Proposal) {
    if (proposal.offer.isOpen) {
      view?.openOffer(proposal.offer.id)
    } else if (proposal.state == ProposalState.ACCEPTED) {
      view?.showMissionDetail(proposal.missionRef!!)
    }
  }

  override fun onRefresh() {
    loadProposals(state)
  }
}
