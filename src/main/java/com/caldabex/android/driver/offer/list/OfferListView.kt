package com.caldabex.android.driver.offer.list

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.Offer

/**
 * Screen operations driven by the presenter. Only updateBid takes a nullable search.
 */
interface OfferListView {
    fun showOffers(offers: List<Offer>, page: Int)
    fun addOffer(offer: Offer)
    fun removeOffer(offer: Offer)
    fun clearOffers()
    fun setEmptyState(empty: Boolean)
    fun setLoading(loading: Boolean)
    fun hideProgress()
    fun showError()
    fun showBidSuccess(search: Search)
    fun showBidError(search: Search)
    fun updateBid(index: Int, search: Search?)
    fun showBidDialog(search: Search)
    fun showOfferDetail(offer: Offer)
    fun showFilter(sort: OrderSort)
}
