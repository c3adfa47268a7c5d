/*
 * Reports which card a snapping RecyclerView came to rest on. When scrolling goes idle,
 * SnapScrollListener asks findSnapPosition for the snapped view's adapter position. It forwards
 * that position only when it differs from the last one reported.
 */
package com.caldabex.android.driver.offer.map

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapScrollListener(
        private val snapHelper: SnapHelper,
        private var onSnapPositionChangeListener: SnapPositionListener?
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first snap, even to position 0, is reported.
     */
    private var currentPosition = RecyclerView.NO_POSITION

    private fun dispatchSnapPosition(recyclerView: RecyclerView) {
        val newPosition = findSnapPosition(snapHelper, recyclerView)
        // A swipe that settles back on the same card is not reported; a change to NO_POSITION is
        // still passed on.
        if (currentPosition != newPosition) {
            onSnapPositionChangeListener?.onPositionChanged(newPosition)
            currentPosition = newPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checks only when scrolling is idle, so the listener gets one call per settled swipe
        // rather than one per scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnapPosition(recyclerView)
        }
    }
}

/**
 * Adapter position of the view the snap helper snaps to, or NO_POSITION when there is none.
 */
fun findSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
