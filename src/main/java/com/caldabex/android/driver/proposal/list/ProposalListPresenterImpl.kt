/*
 * Drives a proposal list for one fixed state: start and onRefresh fetch the first page through
 * loadProposals, while loadPage fetches a later page and hands it to the view with the extra true
 * flag. Each fetch runs on the IO scheduler, reports on the main thread, shows the refreshing
 * indicator until it ends and sends failures to the error handler. The view is nullable between
 * attachView and detach, so results arriving without a view are dropped, and detach disposes every
 * pending subscription.
 */
package com.caldabex.android.driver.proposal.list

import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

class ProposalListPresenterImpl(
  private val repository: ProposalsRepository,
  private val state: ProposalState,
  private val nem: ErrorHandler,
  private val countChangedSubject: Subject<Boolean>) : ProposalListPresenter {

  private var view: ProposalListView? = null
  private var disposables = CompositeDisposable()
  /**
   * Every request, first page or later, is sent with this order.
   */
  private var sortOrder: OrderSort =
    OrderSort.EXPIRY_DATE_DESC

  private fun loadProposals(state: ProposalState) {
    val source = repository.getProposals(state, sortOrder)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view?.setRefreshing(true) }
      .doFinally { view?.setRefreshing(false) }

    disposables.add(
      source
        .subscribe(
          ::onLoadProposalSucceed,
          ::onLoadProposalFail
        )
    )
  }

  private fun onLoadMoreProposalSucceed(items: PagedItems<Proposal>) {
    view?.showProposals(items.items, true)
  }

  private fun onLoadProposalFail(throwable: Throwable) {
    nem.handleError(throwable)
  }

  private fun onLoadProposalSucceed(items: PagedItems<Proposal>) {
    view?.showProposals(items.items)
    // Only a first-page load signals the count change; later pages from loadPage do not.
    countChangedSubject.onNext(true)
  }

  override fun detach() {
    view = null
    disposables.dispose()
  }

  override fun loadPage(page: Int) {
    // The caller's page index is shifted by one, so loadPage(1) asks the repository for page 2.
    val source = repository.getProposals(state, sortOrder, page = page + 1)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view?.setRefreshing(true) }
      .doFinally { view?.setRefreshing(false) }

    disposables.add(
      source
        .subscribe(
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

  override fun onItemSelected(proposal: Proposal) {
    // Bookability is checked first, so a bookable proposal opens its offer whatever its state.
    if (proposal.offer.availableForBooking) {
      view?.openOffer(proposal.offer.uuid)
    } else if (proposal.state == ProposalState.ACCEPTED) {
      // An accepted proposal that is not bookable must carry a missionRef, or the !! throws.
      view?.showMissionDetail(proposal.missionRef!!)
    }
  }

  override fun onRefresh() {
    loadProposals(state)
  }
}
