/*
 * Converts the API proof of delivery, a state plus a list of uploaded files, into the domain
 * ProofOfDelivery, mapping each ApiFile in turn.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.ProofOfDelivery
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ApiProofOfDelivery(
    @SerializedName("state") private var state: PodState,
    @SerializedName("files") private var files: List<ApiFile>
) {
    data class ApiFile(
        @SerializedName("path") private var path: String,
        @SerializedName("name") private var name: String,
        @SerializedName("mime_type") private var mimeType: String,
        @SerializedName("created_at") private var createdAt: DateTime
    ) {
        fun toDomain() = ProofOfDelivery.File(path, name, mimeType, createdAt)
    }

    /**
     * The files keep the order they had in the API response.
     */
    fun toDomain() = ProofOfDelivery(state, files.map { it.toDomain() })
}
