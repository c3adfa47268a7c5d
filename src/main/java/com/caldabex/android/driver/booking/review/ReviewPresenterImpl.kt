/*
 * Runs the booking request for one offer and an optional driver, and reports the outcome to an
 * attached ReviewView. book logs an analytics event, calls acceptOffer on an IO thread and handles
 * the result on the main thread. The subscription is kept in a CompositeDisposable, which detach
 * clears along with the view.
 */
package com.caldabex.android.driver.booking.review

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ReviewPresenterImpl(
        private val offer: Offer,
        private val driver: Driver?,
        private val repo: OfferRepositoryImpl,
        private val nem: ErrorHandler,
        private val firebaseAnalyticsTracker: AnalyticsTracker
) : ReviewPresenter {

    /**
     * Null before attach and after detach, and callbacks then reach no view.
     */
    private var view: ReviewView? = null

    private val disposables = CompositeDisposable()

    override fun attach(view: ReviewView) {
        this.view = view
    }

    override fun detach() {
        view = null
        // Once disposed, the composite at once disposes anything added later, so a book call after
        // detach has its subscription cancelled right away.
        disposables.dispose()
    }

    override fun book() {
        // On confirm booking
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_offer_book_confirm)

        // Each call starts its own request. The driver UUID is passed as null when no driver is
        // set.
        disposables.add(repo.acceptOffer(offer.uuid, driver?.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { missionUuid ->
                    handleSuccess(missionUuid, offer)
                }, Consumer { error ->
                    handleError(error)
                })
        )

    }

    private fun handleError(error: Throwable) {
        // Only HTTP 404 counts as a booking failure shown in the view. A 500 or a network error
        // goes to the ErrorHandler, and the view gets no callback.
        if (error is HttpException && error.code() == 404) {
            // On book failure
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_offer_book_failure)
            view?.onBookFailure(offer)
        } else {
            nem.handleError(error)
        }
    }

    private fun handleSuccess(missionUuid: String, offer: Offer) {
        // On book success
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_offer_book_success)
        view?.onBookSuccess(missionUuid, offer)
    }


}
