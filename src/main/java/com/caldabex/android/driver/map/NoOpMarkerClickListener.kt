package com.caldabex.android.driver.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

// Pure immutable implementation, safe to use as shared singleton
internal object NoOpMarkerClickListener : GoogleMap.OnMarkerClickListener {
    /**
     * Returning true consumes the tap, so no default marker behavior runs.
     */
    override fun onMarkerClick(marker: Marker): Boolean = true
}
