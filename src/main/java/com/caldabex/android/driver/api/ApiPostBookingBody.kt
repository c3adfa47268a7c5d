/*
 * Booking request body that carries an optional driver UUID under the key driver.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

data class ApiPostBookingBody(
    @SerializedName("driver")
    private val driverUuid: String?
)
