/*
 * Gson request body that sends one locale string under the key locale.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

data class ApiPutLocaleBody(
    @SerializedName("locale")
    private val locale: String
)
