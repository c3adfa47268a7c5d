/*
 * Holds one time-series point from JSON. The date stays raw text until toDate parses it.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

data class ApiTimeSeries(
        @SerializedName("date") val dateStr: String,
        @SerializedName("mission_count") val missionCount: Int,
        @SerializedName("revenue") val revenue: Double)
