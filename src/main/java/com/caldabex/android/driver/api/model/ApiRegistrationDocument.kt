/*
 * Maps one onboarding document entry from JSON onto Document.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document
import com.google.gson.annotations.SerializedName

data class ApiRegistrationDocument(
        @SerializedName("key") val key: String,
        @SerializedName("label") val label: String,
        @SerializedName("required") val isRequired: Boolean,
        @SerializedName("uploaded") val isUploaded: Boolean) {

    /**
     * Document takes the label first and the key third, which differs from the JSON field order.
     */
    fun toDomain() = Document(label, isRequired, key, isUploaded)
}
