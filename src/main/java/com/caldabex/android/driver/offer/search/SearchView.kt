/*
 * Callbacks the presenter uses to drive the screen: loading state, result counts, search
 * hand-offs, and validation messages for length, width, height, weight and empty name.
 */
package com.caldabex.android.driver.offer.search

import com.caldabex.android.driver.api.model.Search

interface SearchView {
    fun showSavedSearch(search: Search)
    fun onSaveSuccess()
    fun showNewSearch(search: Search)
    fun showLength(length: String)
    fun showDivisionPicker()
    fun showMaxHeight(maxHeight: String)
    fun showLoading(loading: Boolean)
    fun showMaxWidth(maxWidth: String)
    fun showFilterRequest(search: Search)
    fun showEmptyNameError()
    fun showMaxWeight(maxWeight: String)
    fun clearErrors()
    fun showResultCount(count: Int)
}
