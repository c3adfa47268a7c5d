/*
 * Reports single taps on RecyclerView items without taking the touch stream away from the list.
 * Each intercepted event is fed to a gesture detector that answers true only for a single tap-up.
 * On a tap, the child under the touch point and its adapter position go to the listener.
 */
package com.caldabex.android.driver.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerTapListener(
    context: Context,
    private val listener: OnItemClickListener?
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, TapUpListener())

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(event.x, event.y)
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION if the child's adapter position is not
            // known.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child))
        }
        // Never intercepts, so scrolling and the item views still get every event.
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        // No-op
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // No-op
    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private class TapUpListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    }
}
