package com.caldabex.android.driver.offer.list

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.Offer

/**
 * Receives lifecycle, scroll, refresh and user events from the offer list screen.
 */
interface OfferListPresenter {
    fun attachView(view: OfferListView)
    fun onStart()
    fun onResume()
    fun onHide(offer: Offer)
    fun onOfferClick(offer: Offer)
    fun onPageChanged(page: Int)
    fun onRefresh()
    fun onPause()
    fun onStop()
    fun onDetach()
    fun onBid(search: Search)
    fun onAccept(search: Search)
    fun onCancel(search: Search)
    fun onFilter(sort: OrderSort)
    fun showLoading()
}
