package com.caldabex.android.driver.offer.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starts true so the first growth in item count is just recorded and does not fire onLoadMore.
     */
    private var loading = true
    private val startingPageIndex = 0
    /**
     * A load fires once the last visible position is within 5 of the end. With 20 items, that
     * happens when position 16 becomes visible.
     */
    private val visibleThreshold = 5

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // An empty list re-enters loading, so the next data to arrive is recorded rather than
            // treated as a scroll past the threshold.
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Incremented before the callback, so the first onLoadMore receives page 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount,view)
            // Blocks further requests until the item count grows. A load that adds nothing leaves
            // loading true and stops paging until resetState.
            loading = true
        }
    }

    // Resets paging back to the initial state
    fun resetState() {
        currentPage = startingPageIndex
        loading = true
        previousTotalItemCount = 0
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
