/*
 * Maps JSON category strings to constants with optional name and icon resources.
 * LIGHTWEIGHT_VEHICLE has neither, so callers must handle null resources.
 */
package com.caldabex.android.driver.geo

import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

enum class TruckCategory(val nameRes: Int?, val iconRes: Int?) {
    @SerializedName("lightweight_vehicle") LIGHTWEIGHT_VEHICLE(null, null),
    @SerializedName("carrier_truck") CARRIER_TRUCK(R.string.trucktype_pl, R.drawable.ic_truck_pl),
    @SerializedName("standard_trailer")STANDARD_TRAILER(R.string.trucktype_spl, R.drawable.ic_truck_spl);
}
