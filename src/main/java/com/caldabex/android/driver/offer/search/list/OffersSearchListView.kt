/*
 * Lists the calls the presenter makes to drive the list screen: the refresh spinner, errors, the
 * empty state, row changes and navigation to the editor or the offers.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.api.model.Search

interface OffersSearchListView {
    fun setRefreshing(active: Boolean)
    fun showError(throwable: Throwable)
    fun showEmptyState()
    fun showSearches(searchAndCountList: List<Pair<Search, Int>>)
    fun removeSearch(search: Search)
    fun updateSearch(search: Search, offerCount: Int?)
    fun addSearch(search: Search, offerCount: Int)
    fun openNewSearch()
    fun openEditSearch(search: Search)
    fun openOffers(search: Search)
}
