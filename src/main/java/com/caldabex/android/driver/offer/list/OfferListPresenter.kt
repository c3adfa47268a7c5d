/*
 * Lists the events the offer list screen sends to its presenter. attachView hands over the
 * OfferListView to drive and detachView is its counterpart. The other methods cover alerts,
 * sorting, hiding and cancelling a hide, paging, refresh, and editing, saving or deleting
 * searches.
 */
package com.caldabex.android.driver.offer.list

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.Offer

/**
 * Receives scroll, refresh and user events from the offer list screen.
 */
interface OfferListPresenter {
    fun attachView(view: OfferListView)
    fun onAlertToggled()
    fun onSortRequested()
    fun onHideCancelled(offer: Offer)
    fun onHideRequested(offer: Offer)
    fun onPageChanged(page: Int)
    fun onRefresh()
    fun onEditRequested()
    fun onSortApplied()
    fun onDeleteRequested()
    fun onSearchEdited(search: Search)
    fun onSaveRequested(search: Search)
    fun onSaveConfirmed(search: Search)
    fun onSortSelected(sort: OrderSort)
    fun detachView()
}
