/*
 * Contract the map fragment drives: attach before loadOffers, and detach when the view goes away.
 */
package com.caldabex.android.driver.offer.map

import com.caldabex.android.driver.offer.Offer

interface OffersMapPresenter {

    fun attach(view: OffersMapView)
    fun detach()
    fun loadOffers()
    fun onOfferSelected(offer: Offer)

}
