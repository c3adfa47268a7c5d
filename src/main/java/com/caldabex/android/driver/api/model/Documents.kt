/*
 * Gson wrapper holding the nullable list under the key documents.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

data class Documents (
    @SerializedName("documents") var documents :  List<ApiRegistrationDocument>?
)
