package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

class ApiReferences(
        @SerializedName("reference") val reference: String,
        @SerializedName("shipper_reference") val shipperReference: String?) {

    /**
     * The shipper reference may be null and passes through unchanged.
     */
    fun toDomain() = ParcelableReference(
        reference,
        shipperReference
    )
}
