/*
 * Carries the single url field that Gson reads from a mission order response.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

data class ApiMissionOrder(
    @SerializedName("url") val url: String
)
