package com.caldabex.android.driver.utils.map

import com.caldabex.android.driver.offer.Offer
import com.google.android.gms.maps.model.LatLng
import g.c.c.a.e.b

class OfferClusterItem(
    val offer: Offer,
) : b {
    /**
     * The offer's price must not be null, or construction throws. The renderer treats this value
     * as cents.
     */
    val quantity: Float = offer.pricing.price!!.toFloat()

    override fun u(): String {
        return ""
    }

    override fun i(): LatLng {
        // Each offer is placed on the map at its pickup location.
        val latLng = offer.pickup.address.location
        return LatLng(latLng.latitude, latLng.longitude)
    }

    override fun getTitle(): String {
        return ""
    }
}
