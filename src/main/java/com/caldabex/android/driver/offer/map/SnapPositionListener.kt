/*
 * Receives the adapter position a snapping list settled on, which may be NO_POSITION.
 */
package com.caldabex.android.driver.offer.map

interface SnapPositionListener {
    fun onPositionChanged(position: Int)
}
