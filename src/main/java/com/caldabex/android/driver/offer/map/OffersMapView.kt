/*
 * Calls the presenter makes back into the map screen for loading state, offers and a picked offer.
 */
package com.caldabex.android.driver.offer.map

import com.caldabex.android.driver.offer.Offer

interface OffersMapView {

    fun setLoading(visible: Boolean)
    fun showOffers(offers: List<Offer>)
    fun showOfferOnMap(offer: Offer)

}
