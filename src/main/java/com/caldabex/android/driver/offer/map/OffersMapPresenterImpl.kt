/*
 * Loads the offers for one search off the main thread and hands them to the attached view, first
 * moving apart offers whose pickup points coincide so their pins do not sit exactly on top of each
 * other. The view is held as a nullable field between attach and detach. Every call into it is
 * null-checked, so results that arrive after detach are dropped.
 */
package com.caldabex.android.driver.offer.map

import com.caldabex.android.driver.api.model.Location
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OffersMapPresenterImpl(
        private val repository: OfferRepositoryImpl,
        private val nem: ErrorHandler,
        private val searchCriteria: Search?
) : OffersMapPresenter {

    private var view: OffersMapView? = null
    private var disposable: Disposable? = null

    override fun attach(view: OffersMapView) {
        this.view = view
    }

    override fun detach() {
        disposable?.dispose()
        this.view = null
    }

    override fun loadOffers() {
        // Repository work runs on the computation scheduler and results come back on the main
        // thread; doOnSubscribe runs on the thread calling loadOffers, and doFinally hides the
        // spinner after success, error or disposal.
        val d = repository.getOffersForSearch(searchCriteria)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe(this::showOffers, this::handleError)

        // Kept so that detach can dispose the subscription.
        disposable = d
    }

    override fun onOfferSelected(offer: Offer) {
        view?.showOfferOnMap(offer)
    }

    private fun showOffers(offers: List<Offer>) {
        view?.showOffers(spreadOverlapping(offers))
    }

    /**
     * Keeps the first offer at each pickup location unchanged and moves every later one matching
     * an already-seen location (by equals) by (random − 0.5)/1000, so less than 0.0005 degrees on
     * each axis. Example: three offers at one point yield the first as is and two shifted copies,
     * because the first's unshifted location stays in locationList. Input order is kept.
     */
    private fun spreadOverlapping(list: List<Offer>): List<Offer> {
        val locationList = mutableListOf<Location>()
        val newList = mutableListOf<Offer>()

        list.forEach { offer ->
            // Get list of location that are in the same position
            // Then modify those location by performing a random offset
            var location: Location = offer.pickup.address.location
            if (locationList.size > 0 && locationList.contains(location)) {
                val newLongitude = location.longitude + (Math.random() - 0.5) / 1000
                val newLatitude = location.latitude  + (Math.random() - 0.5) / 1000
                // Offsets are computed as Double and narrowed to Float for Location.
                location = Location(longitude = newLongitude.toFloat(), latitude = newLatitude.toFloat())
                // Copies down through pickup and address so only the location changes.
                newList.add(offer.copy( pickup = offer.pickup.copy( address = offer.pickup.address.copy( location = location))))
            }
            else {
                newList.add(offer)
            }
            // Records the location after any shift, so later offers are compared against both
            // original and shifted points.
            locationList.add(location)
        }
        return newList
    }

    private fun handleError(throwable: Throwable) {
        nem.handleError(throwable)
    }

}
