/*
 * Shows saved offer searches, each paired with the number of offers it matches, and handles edits,
 * deletes, additions and alert toggles. Each repository call runs on the io scheduler and returns
 * to the main thread before it calls the view. The view is null before attachView and after
 * onDestroy, so late results are dropped. All subscriptions go into one CompositeDisposable, which
 * onDestroy disposes. Calls that show the refreshing indicator clear it in doFinally, so it stops
 * on success and on error.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchListPresenter(
    private val offerRepo: OfferRepositoryImpl,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) : OffersSearchListPresenter {

    private var view: OffersSearchListView? = null

    private val disposables = CompositeDisposable()

    private fun loadSearches() {
        view?.setRefreshing(true)

        // The single page of saved searches is split into one search at a time, and each search
        // gets its own count request. PairCombiner joins each search with its count, and toList
        // then emits all pairs together: three searches matching 4, 0 and 12 offers give one list
        // of three pairs. If any one count request fails, the whole load fails.
        disposables.add(offerRepo.getSavedSearch()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMapIterable(ResultsExtractor)
            .flatMap({ fetchOfferCount(it) }, PairCombiner)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { view?.setRefreshing(false) })
            .subscribe(
                Consumer {
                    // With no saved searches the list is empty, so the empty state is shown
                    // instead.
                    if (it.isNotEmpty()) view?.showSearches(it)
                    else view?.showEmptyState()
                },
                Consumer { view?.showError(it) }))
    }

    private fun fetchOfferCount(search: Search): Observable<Int> {
        // A limit of 0 asks for no offers; only meta.itemCount is read, through CountMapper.
        return offerRepo.getOffers(
            page = 1,
            limit = 0,
            pickupIsoCodes = search.pickupIsoCodes,
            deliveryIsoCodes = search.deliveryIsoCodes,
            minLength = search.minLength,
            maxLength = search.maxLength,
            maxHeight = search.maxHeight,
            maxWeight = search.maxWeight,
            maxWidth = search.maxWidth,
            withoutTailLift = search.withoutTailLift
        ).toObservable().map(CountMapper)
    }

    override fun attachView(view: OffersSearchListView) {
        this.view = view
        loadSearches()
    }

    override fun onDestroy() {
        this.disposables.dispose()
        this.view = null
    }

    override fun onRefresh() {
        loadSearches()
    }

    override fun onEditRequested(search: Search) {
        view?.openEditSearch(search)
    }

    override fun onSearchClicked(search: Search, count: Int?) {
        // A missing count is tracked as 0.
        firebaseAnalyticsTracker.trackEventWithValue(R.string.fa_event_search_see_selected, R.string.fa_param_key_search_apply_result, count ?: 0)
        view?.openOffers(search)
    }

    override fun onDeleteRequested(search: Search) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_remove)
        deleteSearch(search)
    }

    private fun deleteSearch(search: Search) {
        view?.setRefreshing(true)

        // The row is removed only after the server call completes.
        disposables.add(offerRepo.deleteSearch(search.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                view?.setRefreshing(false)
            })
            .subscribe(Action { view?.removeSearch(search) }, Consumer { view?.showError(it) }))
    }

    override fun onAddSearch() {
        view?.openNewSearch()
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_add)
    }

    override fun onAlertToggled(search: Search) {
        // Sends the search with its alert flag as the view already shows it. Success needs no view
        // change; failure flips the flag back.
        disposables.add(offerRepo.updateSearch(search.uuid, search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { doNothing() }, Consumer { restoreSearchOnError(search, it) }))
    }

    private fun doNothing() { }

    // Saving failed: show the error and flip the e-mail flag back in the view
    private fun restoreSearchOnError(search: Search, error: Throwable) {
        view?.showError(error)
        // For example, if saving enableNotif true fails, the view gets a copy with false and a
        // null count.
        view?.updateSearch(
            search.copy(
                enableNotif = !search.enableNotif
            ), null
        )

    }

    /**
     * Counts the offers for the edited search again, then updates its row with the new count.
     * onSearchCreated does the same but adds a row.
     */
    override fun onSearchEdited(search: Search) {
        view?.setRefreshing(true)
        disposables.add(fetchOfferCount(search).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.setRefreshing(false)
            }
            .subscribe(
                Consumer { count -> view?.updateSearch(search, count) },
                Consumer { view?.showError(it) })
        )
    }

    override fun onSearchCreated(search: Search) {
        view?.setRefreshing(true)
        disposables.add(fetchOfferCount(search).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.setRefreshing(false)
            }
            .subscribe(
                Consumer { count -> view?.addSearch(search, count) },
                Consumer { view?.showError(it) })
        )
    }
}
