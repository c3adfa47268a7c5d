/*
 * Adapts an Offer to the map clustering library, placing it at the offer's pickup location with an
 * empty title and snippet.
 */
package com.caldabex.android.driver.utils.map

import com.caldabex.android.driver.offer.Offer
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class OfferClusterItem(
    val offer: Offer,
) : ClusterItem {
    /**
     * The price is read once, at construction, and throws if it is null; it is held in cents, and
     * the renderer formats it with formatCentsWithCurrency.
     */
    val priceCents: Float = offer.pricing.price!!.toFloat()

    override fun getSnippet(): String {
        return ""
    }

    override fun getPosition(): LatLng {
        val latLng = offer.pickup.address.location
        return LatLng(latLng.latitude.toDouble(), latLng.longitude.toDouble())
    }

    override fun getTitle(): String {
        return ""
    }
}
