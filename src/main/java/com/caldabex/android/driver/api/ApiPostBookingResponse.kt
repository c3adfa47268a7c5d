/*
 * Booking response whose missionUuid Gson fills from uuid, and which stays null when absent.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

data class ApiPostBookingResponse(
    // mission uuid
    @SerializedName("uuid") var missionUuid: String? = null
)
