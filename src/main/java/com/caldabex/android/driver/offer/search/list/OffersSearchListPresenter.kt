/*
 * Lists the events the activity forwards to its presenter: attach and destroy, refresh, and user
 * actions on saved searches and editor results.
 */
package com.caldabex.android.driver.offer.search.list

import com.caldabex.android.driver.api.model.Search

interface OffersSearchListPresenter {
    fun attachView(view: OffersSearchListView)
    fun onDestroy()
    fun onRefresh()
    fun onAlertToggled(search: Search)
    fun onDeleteRequested(search: Search)
    fun onEditRequested(search: Search)
    fun onAddSearch()
    fun onSearchCreated(search: Search)
    fun onSearchClicked(search: Search, offerCount: Int?)
    fun onSearchEdited(search: Search)
}
