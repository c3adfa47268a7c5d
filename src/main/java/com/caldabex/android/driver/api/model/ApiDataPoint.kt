/*
 * Wraps the optional "data_points" list of time series from a JSON response.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

data class ApiDataPoint(
    @SerializedName("data_points")
    var dataPoints: List<ApiTimeSeries>?
)
