/*
 * Declares what the presenter can make the offer list screen do. It can show a page of offers,
 * offer an undo for a hidden offer or remove or restore it, and toggle loading and alert state. It
 * can also open search edit and save screens, show the sort dialog and finish with a result.
 */
package com.caldabex.android.driver.offer.list

import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.Offer

/**
 * Screen operations driven by the presenter. Only showOffersTotal takes a nullable search.
 */
interface OfferListView {
    fun showOffers(offers: List<Offer>, page: Int)
    fun showHideUndo(offer: Offer)
    fun restoreOffer(offer: Offer)
    fun showNoOffers()
    fun setAlertEnabled(empty: Boolean)
    fun setLoading(loading: Boolean)
    fun finishWithResult()
    fun showOfferHidden()
    fun showSaveSearchDialog(search: Search)
    fun openSavedSearch(search: Search)
    fun showOffersTotal(index: Int, search: Search?)
    fun openEditSearch(search: Search)
    fun removeOffer(offer: Offer)
    fun showSortDialog(sort: OrderSort)
}
