/*
 * Maps a shipper's name, contact and phone from JSON onto the domain Shipper, one field to one
 * field.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Shipper
import com.google.gson.annotations.SerializedName

data class ApiShipper(
        @SerializedName("name") val name: String,
        @SerializedName("contact") val contact: String,
        @SerializedName("phone") val phone: String) {

    /**
     * All three fields are copied unchecked into Shipper.
     */
    fun toDomain() = Shipper(
        name,
        contact,
        phone
    )
}
