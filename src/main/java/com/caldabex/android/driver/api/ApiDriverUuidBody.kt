/*
 * Gson request body that sends one driver UUID under the key driver.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

class ApiDriverUuidBody(uuid: String) {
    @SerializedName("driver")
    private val driverUuid: String = uuid
}
