/*
 * Drives the offer-detail screen by fetching an offer together with its travel, pushing the pair
 * to the attached view and to ProposalRenderer, and running booking and proposal-cancel requests.
 * Every request runs on the io scheduler and delivers on the main thread. It shows the loading
 * indicator while it runs and is kept in one CompositeDisposable. Each user action sends an
 * analytics event first. View calls go through a nullable reference, so results that arrive after
 * detach are dropped, and detach also disposes all pending work.
 */
package com.caldabex.android.driver.offer.detail

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class OfferDetailPresenterImpl(private val offerRepo: OfferRepositoryImpl,
                               private val session: UserSession,
                               private val nem: ErrorHandler,
                               private val proposalHandler: ProposalRenderer,
                               private val firebaseAnalyticsTracker: AnalyticsTracker) : OfferDetailPresenter {

    /**
     * Null before attachView and again after detach; every call on it uses ?. so nothing is shown
     * without a view.
     */
    private var view: OfferDetailView? = null
    /**
     * After detach disposes this container, any later add disposes the new subscription
     * immediately, so the presenter cannot be reused once detached.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: OfferDetailView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
        proposalHandler.detach()
        disposables.dispose()
    }

    override fun loadOffer(offerUuid: String, showOffer: Boolean) {
        // zip emits only when both the offer and its status succeed; if either fails,
        // handleRefreshError runs instead. Loading is turned on at subscribe, and doFinally turns
        // it off after success, error or disposal.
        disposables.add(Single.zip(offerRepo.getOffer(offerUuid),
                offerRepo.getOfferStatus(offerUuid),
                OfferTravelCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe({ applyOfferWithTravel(it, showOffer) }, { this.handleRefreshError(it) }))
    }

    /**
     * Reports the error first, with the special 404 message, and then shows the load-error state
     * with the warning flag set.
     */
    private fun handleRefreshError(e: Throwable) {
        reportOfferError(e)
        view?.showLoadError(true)
    }

    /**
     * The value from getOfferDetails goes to showBookingSuccess as the offer UUID, while failures
     * go to handleBookError.
     */
    override fun bookOffer(offerUuid: String) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_offer_book_confirm)

        disposables.add(offerRepo.getOfferDetails(offerUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe({ showBookingSuccess(it) }, ::handleBookError))
    }

    override fun createProposal(offer: Offer) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_offer_proposal_create)
        view?.showProposalForm(offer)
    }

    override fun editProposal(offer: Offer) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_offer_proposal_edit)
        view?.showProposalForm(offer)
    }

    override fun cancelProposal() {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_offer_proposal_cancel)
        view?.showProposalCancelled()
    }

    override fun confirmProposalCancel(offer: Offer) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_offer_proposal_cancel_confirm)
        submitCancellation(offer)
    }

    /**
     * Only sessions with the dispatcher role see the booking confirmation; all other users are
     * asked to log in.
     */
    override fun book() {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_offer_book)
        if (session.hasDispatcherRole()) {
            view?.showBookingConfirm()
        } else {
            view?.showLoginRequired()
        }
    }

    /**
     * Records the analytics event only, without making a request or changing the view.
     */
    override fun cancelBook() {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_offer_book_cancel)
    }

    /**
     * Requires the offer to have a proposal with a uuid, because otherwise !! throws before any
     * request is made. On success the offer is reloaded so the view redraws it.
     */
    private fun submitCancellation(offer: Offer) {
        val proposalUuid = offer.proposal!!.uuid!!

        disposables.add(offerRepo.deleteProposal(proposalUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe({ refreshOffer(offer) }, { reportError(it) }))
    }

    private fun refreshOffer(offer: Offer) = loadOffer(offer.uuid, true)

    /**
     * refresh is true for the reload after a cancellation, which also calls showOffer; the first
     * load only sends the pair. Proposal widgets are rendered again on every load.
     */
    private fun applyOfferWithTravel(offerWithTravel: Pair<Offer, Travel>, refresh: Boolean) {
        if (refresh) {
            view?.showOffer(offerWithTravel.first)
        }

        view?.showOfferWithTravel(offerWithTravel)
        proposalHandler.render(offerWithTravel.first)
    }

    /**
     * For example, an HttpException with code 404 shows the not-found view, while a 500 or a
     * network error goes to the ErrorHandler.
     */
    private fun handleBookError(e: Throwable) {
        if (e is HttpException && e.code() == 404) {
            view?.showNotFound()
        } else {
            nem.handleError(e)
        }
    }

    private fun showBookingSuccess(offerUuid: String) {
        view?.showBookingSuccess(offerUuid)
    }

    private fun reportError(throwable: Throwable) {
        nem.handleError(throwable)
    }

    private fun reportOfferError(throwable: Throwable) {
        if (throwable is HttpException && throwable.code() == 404) {
            // Passes the 404 code paired with the not-available string resource along with the
            // error.
            nem.handleError(throwable, 404 to R.string.offer_detail_error_not_available)
        } else {
            nem.handleError(throwable)
        }
    }

    /**
     * Stateless singleton, so one instance serves every zip call.
     */
    private object OfferTravelCombiner : BiFunction<Offer, Travel, Pair<Offer, Travel>> {
        override fun apply(offer: Offer, travel: Travel): Pair<Offer, Travel> {
            return offer to travel
        }
    }
}
