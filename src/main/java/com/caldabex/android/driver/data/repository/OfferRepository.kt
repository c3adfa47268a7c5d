/*
 * Sets out paged offer lookup with an optional sort and optional route and size filters.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.order.sort.OrderSort
import io.reactivex.Single

interface OfferRepository {
    /**
     * Page and limit are nullable but have no default, so every caller must pass them. Every later
     * parameter defaults to null.
     */
    fun getOffers(page: Int?, limit: Int?, sort: OrderSort? = null, pickupIsoCodes: List<String>? = null, deliveryIsoCodes: List<String>? = null, minLength: Int? = null, maxLength: Int? = null, maxWidth: Int? = null, maxHeight: Int? = null, maxWeight: Int? = null, withoutTailLift: Boolean? = null): Single<PagedItems<Offer>>
}
