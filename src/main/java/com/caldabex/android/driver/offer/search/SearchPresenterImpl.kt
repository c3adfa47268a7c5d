/*
 * Drives the offer search screen. It keeps the current Search, asks the offer repository how many
 * offers match the filters, and creates, saves or updates searches, reporting loading, results and
 * errors to the attached view. Every request is an RxJava chain that runs on the io scheduler and
 * delivers on the main thread, and all subscriptions live in one CompositeDisposable that detach
 * disposes. attach must run before refreshSearch, because refreshSearch force-unwraps the search
 * that attach creates when none was injected. Analytics events are sent for filter applications,
 * confirmations, additions, edits and resets.
 */
package com.caldabex.android.driver.offer.search

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.v1.rest.SearchProperty
import com.caldabex.android.driver.proposal.repository.ProposalRepository
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.geo.BaseDivision
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchPresenterImpl(
    private var search: Search?,
    private val offerRepository: OfferRepositoryImpl,
    private val countryRepository: ProposalRepository,
    private val nem: ErrorHandler,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) : SearchPresenter {

    /**
     * Holds the count from the last successful refresh. applyNewSearch reports it with the confirm
     * event, so it stays 0 until a refresh has succeeded.
     */
    private var resultCount: Int = 0
    private var view: SearchView? = null
    private val disposables = CompositeDisposable()
    /**
     * Keeps the latest count subscription so that the next refresh can drop it from the composite.
     */
    private var searchDisposable: Disposable? = null
    // The initial result count is not tracked as a filter application
    private var firstLoad: Boolean = true

    override fun attach(view: SearchView) {
        this.view = view
        // Guarantees a non-null search for refreshSearch. A search passed in through the
        // constructor is kept as it is.
        if (search == null) {
            search = Search()
        }
    }

    override fun detach() {
        view = null
        // Once disposed, a CompositeDisposable disposes anything added to it later, so requests
        // started on this instance after detach are cancelled at once.
        disposables.dispose()
    }

    override fun refreshSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean
    ) {
        // copy keeps uuid, name and enableNotif from the current search.
        search = search!!.copy(
            pickupIsoCodes = pickupIsoCodes,
            deliveryIsoCodes = deliveryIsoCodes,
            minLength = minLength,
            maxLength = maxLength,
            maxHeight = maxHeight,
            maxWeight = maxWeight,
            maxWidth = maxWidth,
            withoutTailLift = withoutTailLift
        )
        // Runs the count with the updated filters. The force-unwrap above throws if attach was
        // never called and no search was injected.
        this.runSearch(search!!)
    }

    override fun findDivisionsByCode(selectedDivisionsCode: List<String>): List<BaseDivision> {
        // Delegates straight to the proposal repository.
        return countryRepository.getProposalsByCodes(selectedDivisionsCode)
    }

    override fun openDivisionPicker() {
        view?.showDivisionPicker()
    }

    /**
     * The consumer reads only the response meta's item count. The limits are passed as length,
     * width, height, weight, which is a different order from the one the Search constructors use
     * elsewhere in this class, so keep it when adding parameters.
     */
    private fun fetchOffers(search: Search): Single<PagedItems<Offer>> = offerRepository.getOffers(
        1,
        0,
        null,
        search.pickupIsoCodes,
        search.deliveryIsoCodes,
        search.minLength,
        search.maxLength,
        search.maxWidth,
        search.maxHeight,
        search.maxWeight,
        search.withoutTailLift
    )

    private fun runSearch(search: Search) {
        // CompositeDisposable.remove also disposes the removed item. An older count still in
        // flight is therefore cancelled and cannot overwrite a newer result.
        searchDisposable?.let { disposables.remove(it) }
        view?.showLoading(true)
        val disposable = fetchOffers(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createOffersConsumer(), createErrorHandler())
        searchDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * This is the error path of the count request. It hides the loader and passes the error to the
     * shared handler without mapping it to fields.
     */
    private fun createErrorHandler(): Consumer<Throwable> = Consumer { throwable ->
        view?.showLoading(false)
        nem.handleError(throwable)
    }

    private fun createOffersConsumer(): Consumer<PagedItems<Offer>> = Consumer { res ->
        view?.showLoading(false)
        view?.showResultCount(res.meta.itemCount)
        resultCount = res.meta.itemCount
        // The first successful count after creation only clears firstLoad, and every later one is
        // tracked with its value. For example, a first refresh returning 12 is not tracked, and a
        // second returning 7 sends an event with 7.
        if (!firstLoad) {
            firebaseAnalyticsTracker.trackEventWithValue(R.string.fa_event_search_apply_filter, R.string.fa_param_key_search_apply_result, resultCount)
        }
        if (firstLoad) {
            firstLoad = false
        }
    }

    override fun applyNewSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean
    ) {
        // The search is built fresh rather than copied, so the current uuid and name are dropped
        // and sendByEmail becomes enableNotif.
        val newSearch = Search(
            uuid = "",
            name = null,
            pickupIsoCodes = pickupIsoCodes,
            deliveryIsoCodes = deliveryIsoCodes,
            maxLength = maxLength,
            minLength = minLength,
            maxHeight = maxHeight,
            maxWeight = maxWeight,
            maxWidth = maxWidth,
            withoutTailLift = withoutTailLift,
            enableNotif = sendByEmail
        )
        search = newSearch
        // The count sent here is from the last successful refresh, which may not match these
        // filters if no refresh ran with them.
        firebaseAnalyticsTracker.trackEventWithValue(R.string.fa_event_search_apply_confirm, R.string.fa_param_key_search_apply_result, resultCount)
        view?.showNewSearch(newSearch)
    }

    override fun saveNewSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean,
        name: String
    ) {
        view?.clearErrors()
        // An empty name stops here with an error on the view and no request. A name made only of
        // spaces passes, since only isNotEmpty is checked.
        if (name.isNotEmpty()) {
            // The uuid is empty, and the search goes through addSearch to getOfferSearchId rather
            // than to updateSearch.
            val newSearch = Search(
                uuid = "",
                name = name,
                pickupIsoCodes = pickupIsoCodes,
                deliveryIsoCodes = deliveryIsoCodes,
                maxLength = maxLength,
                minLength = minLength,
                maxHeight = maxHeight,
                maxWeight = maxWeight,
                maxWidth = maxWidth,
                withoutTailLift = withoutTailLift,
                enableNotif = sendByEmail
            )
            addSearch(newSearch)
        } else {
            view?.showEmptyNameError()
        }
    }

    override fun searchWithFilters(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean
    ) {
        view?.clearErrors()
        view?.let {
            // This only builds a search and hands it to the view, with nothing fetched or stored.
            // The current uuid and name are kept, falling back to "" and null when there is no
            // current search.
            it.showFilterRequest(Search(
                uuid = search?.uuid ?: "",
                name = search?.name,
                pickupIsoCodes = pickupIsoCodes,
                deliveryIsoCodes = deliveryIsoCodes,
                maxLength = maxLength,
                minLength = minLength,
                maxHeight = maxHeight,
                maxWeight = maxWeight,
                maxWidth = maxWidth,
                withoutTailLift = withoutTailLift,
                enableNotif = sendByEmail
            ))
        }
    }

    /**
     * Tracks the add event and then saves. saveNewSearch also reaches the repository through this
     * method.
     */
    override fun addSearch(search: Search) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_add_confirm)
        this.performSave(search)
    }

    override fun saveNamedSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean,
        name: String
    ) {
        view?.clearErrors()
        if (name.isNotEmpty()) {
            firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_edit_confirm)
            // Keeps the current uuid, which performReplace uses as the key of the update. With no
            // current search the uuid falls back to "".
            val newSearch = Search(
                uuid = search?.uuid ?: "",
                name = name,
                pickupIsoCodes = pickupIsoCodes,
                deliveryIsoCodes = deliveryIsoCodes,
                maxLength = maxLength,
                minLength = minLength,
                maxHeight = maxHeight,
                maxWeight = maxWeight,
                maxWidth = maxWidth,
                withoutTailLift = withoutTailLift,
                enableNotif = sendByEmail
            )
            resetSearch(newSearch)
        } else {
            view?.showEmptyNameError()
        }
    }

    /**
     * This public method is not part of SearchPresenter. Through saveNamedSearch, one edit sends
     * both the edit-confirm and the reset events.
     */
    fun resetSearch(search: Search) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_reset)
        this.performReplace(search)
    }

    /**
     * The loader is shown before subscribing and hidden in doFinally after success or error. On
     * success the view gets the local search object, not the repository's result. Errors go to the
     * plain handler, so validation messages are not shown per field here.
     */
    private fun performSave(search: Search) {
        view?.showLoading(true)
        disposables.add(
            offerRepository.getOfferSearchId(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.showLoading(false) }
                .subscribe(Consumer {
                    view?.onSaveSuccess()
                    view?.showSavedSearch(search)
                }, Consumer { throwable ->
                    nem.handleError(throwable)
                })
        )
    }

    /**
     * Unlike performSave, the loader is turned on in doOnSubscribe. Errors go through handleError,
     * so validation messages reach the matching inputs.
     */
    private fun performReplace(search: Search) {
        disposables.add(
            offerRepository.updateSearch(search.uuid, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer { view?.showLoading(true) })
                .doFinally(Action { view?.showLoading(false) })
                .subscribe(Action {
                    view?.showSavedSearch(search)
                }, Consumer { throwable ->
                    handleError(throwable)
                })
        )
    }

    /**
     * Gives the error handler a callback for violations and routes each violation by its property
     * path. Min and max length share one length message, and paths not listed are ignored.
     */
    private fun handleError(throwable: Throwable) {
        nem.handleError(throwable) { violations ->
            violations.forEach {
                when (it.propertyPath) {
                    SearchProperty.PropertyPath.MAX_LENGTH.property, SearchProperty.PropertyPath.MIN_LENGTH.property -> view?.showLength(it.message)
                    SearchProperty.PropertyPath.MAX_WIDTH.property -> view?.showMaxWidth(it.message)
                    SearchProperty.PropertyPath.MAX_HEIGHT.property -> view?.showMaxHeight(it.message)
                    SearchProperty.PropertyPath.MAX_WEIGHT.property -> view?.showMaxWeight(it.message)
                }
            }
        }
    }
}
