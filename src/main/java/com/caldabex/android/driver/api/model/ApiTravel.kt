/*
 * Maps a route's distance, duration and itinerary from JSON onto Travel, turning the coordinate
 * pairs into map LatLng points.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Travel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ApiTravel(
        @SerializedName("distance") val distance: Int,
        @SerializedName("duration") val duration: Int,
        @SerializedName("itinerary") val itinerary: ApiItinerary) {

    data class ApiItinerary(
            @SerializedName("coordinates") val coordinates: List<Array<Double>>) {

        // Each coordinate comes as [longitude, latitude]
        fun toDomain() = Travel.Itinerary(
                coordinates.mapTo(mutableListOf()) {
                    // Index 1 is latitude and index 0 is longitude, so [2.35, 48.85] becomes
                    // LatLng(48.85, 2.35). An array with fewer than two entries throws.
                    LatLng(it[1], it[0])
                }
        )
    }

    fun toDomain() = Travel(
        distance,
        duration,
        itinerary.toDomain()
    )
}
