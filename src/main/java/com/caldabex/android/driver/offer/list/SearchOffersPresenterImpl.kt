/*
 * Drives an offer list screen that shows either all offers or only those matching a Search, and
 * lets the user sort, hide offers, and edit, save, delete or toggle alerts on that search. Each
 * repository call runs on the io scheduler, delivers on the main thread and is added to one shared
 * CompositeDisposable, and results reach the view only while one is attached. The state shared
 * across calls is the current search, the sort and the pending hide runnable. attachView comes
 * first, and detachView disposes every subscription and drops the handler, so afterwards new
 * subscriptions are disposed as soon as they are added and no hide is posted.
 */
package com.caldabex.android.driver.offer.list

import android.os.Handler
import android.os.Looper
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchOffersPresenterImpl(search: Search?, private val offerRepo: OfferRepositoryImpl, private val nem: ErrorHandler, private val firebaseAnalyticsTracker: AnalyticsTracker) : OfferListPresenter {
    private var view: OfferListView? = null
    private val disposables = CompositeDisposable()
    /**
     * Uses the main looper so the delayed cancel runs on the UI thread. detachView nulls this,
     * and later postDelayed calls then do nothing.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Only the most recent click's runnable is kept, so onHideCancelled can remove only that one.
     */
    private var pendingHideRunnable: Runnable? = null
    /**
     * Null means an unfiltered listing, and it is replaced by onSearchEdited, a successful alert
     * toggle and a successful save.
     */
    private var search: Search? = search
    /**
     * onSortSelected only stores a new value, and the list reloads with it on onSortApplied,
     * onRefresh or the next page load.
     */
    private var sort: OrderSort = OrderSort.PICKUP_DATE_ASC

    override fun attachView(view: OfferListView) {
        this.view = view
    }

    override fun onSortRequested() {
        view?.showSortDialog(sort)
    }

    /**
     * page is zero-based, so page 0 requests page 1 from the repository, and doFinally clears the
     * loading flag on success, error or disposal.
     */
    override fun onPageChanged(page: Int) {
        view?.setLoading(true)
        disposables.add(fetchPage(page, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    view?.setLoading(false)
                }
                .subscribe({
                    view?.showOffersTotal(it.meta.itemCount, search)
                    showOffers(page, it.items)
                },
                        { logLoadError(it) }))

    }

    override fun onHideRequested(offer: Offer) {
        view?.removeOffer(offer)
        view?.showHideUndo(offer)
        // Cancels the offer after 5 seconds unless onHideCancelled removes this callback first
        val runnable = Runnable { hideOffer(offer) }
        pendingHideRunnable = runnable
        handler?.postDelayed(runnable, 5000)
    }

    override fun onEditRequested() {
        // Throws when the list was opened without a search.
        view?.openEditSearch(search!!)
    }

    override fun onSaveConfirmed(search: Search) {
        confirmAddSearch(search)
    }

    override fun onSaveRequested(search: Search) {
        view?.showSaveSearchDialog(search)
    }

    override fun onSearchEdited(search: Search) {
        this.search = search
        onPageChanged(0)
    }

    /**
     * The runnable removed is the last one posted, whichever offer it belongs to, and offer is
     * used only to restore the row.
     */
    override fun onHideCancelled(offer: Offer) {
        if (pendingHideRunnable != null) {
            handler?.removeCallbacks(pendingHideRunnable!!)
        }
        view?.restoreOffer(offer)
    }

    override fun onRefresh() {
        onPageChanged(0)
    }

    override fun onSortSelected(sort: OrderSort) {
        this.sort = sort
    }

    private fun logError(e: Throwable) {
        nem.handleError(e)
    }

    override fun onAlertToggled() {
        // Flips enableNotif on a copy. The stored search changes only after the server accepts it.
        // Throws if search is null.
        val newSearch = search!!.copy(enableNotif = !search!!.enableNotif)
        val subscribe = offerRepo.updateSearch(search!!.uuid, newSearch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { assignSearch(newSearch) },
                { handleUpdateError(newSearch.copy(enableNotif = search!!.enableNotif), it) },
            )

        disposables.add(subscribe)
    }

    /**
     * lastSearch carries the enableNotif value held before the toggle, because search is still
     * unchanged on failure: toggling from true sends false, and a failure sets the alert back to
     * true.
     */
    private fun handleUpdateError(lastSearch: Search, it: Throwable?) {
        nem.handleError(it!!)
        view?.setAlertEnabled(lastSearch.enableNotif)
    }

    private fun assignSearch(newSearch: Search) {
        this.search = newSearch
    }

    override fun onSortApplied() {
        onPageChanged(0)
    }

    override fun detachView() {
        view = null
        pendingHideRunnable = null
        handler = null
        disposables.dispose()
    }

    private fun onSearchDeleted() {
        view?.finishWithResult()
    }

    private fun showOffers(page: Int, offers: List<Offer>) {
        // An empty first page shows the empty state, while an empty later page is still passed to
        // the view with page + 1, so page 2 becomes 3.
        if (page == 0 && offers.size == 0) {
            view?.showNoOffers()
        } else {
            view?.showOffers(offers, page + 1)
        }
    }

    /**
     * Throws when search is null, and on success the view is finished with a result.
     */
    override fun onDeleteRequested() {
        disposables.add(offerRepo.deleteSearch(search!!.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.setLoading(true)
                }
                .doFinally {
                    view?.setLoading(false)
                }
                .subscribe({ this.onSearchDeleted() }) { logError(it) })
    }

    private fun logLoadError(e: Throwable) {
        nem.handleError(e)
    }

    private fun onSearchSaved(search: Search) {
        this.search = search
        view?.openSavedSearch(search)
    }

    /**
     * Records the analytics event before the request, and the id returned by getOfferSearchId
     * becomes the uuid of the stored search.
     */
    private fun confirmAddSearch(search: Search) {
        firebaseAnalyticsTracker.track(R.string.fa_event_search_add_confirm)
        disposables.add(offerRepo.getOfferSearchId(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.setLoading(true)
                }
                .doFinally {
                    view?.setLoading(false)
                }
                .subscribe({
                    onSearchSaved(search.copy(uuid = it))

                }, { logLoadError(it) }))
    }

    private fun fetchPage(page: Int, sort: OrderSort): Single<PagedItems<Offer>> {
        return if (search != null) {
            // With a search, its pickup and delivery codes and its size, weight and tail-lift
            // filters go to the repository, and pages are one-based with 10 offers each.
            offerRepo.getOffers(
                    page + 1,
                    10,
                    sort,
                    search!!.pickupIsoCodes,
                    search!!.deliveryIsoCodes,
                    search!!.minLength,
                    search!!.maxLength,
                    search!!.maxWidth,
                    search!!.maxHeight,
                    search!!.maxWeight,
                    search!!.withoutTailLift)
        } else {
            offerRepo.getOffers(page + 1, 10, sort)
        }
    }

    /**
     * Run by the posted runnable on the main thread once the 5-second undo window passes, and on
     * success it tells the view the offer is hidden.
     */
    fun hideOffer(offer: Offer) {
        disposables.add(offerRepo.cancelOffer(offer.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showOfferHidden() }) { nem.handleError(it) })
    }
}
