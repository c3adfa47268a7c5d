/*
 * Event value carrying an optional StopType, for requesting a move of the map camera.
 */
package com.caldabex.android.driver.events

import com.caldabex.android.driver.geo.StopType

data class MoveMapCameraEvent(
    val stepType: StopType?
)
