/*
 * Request body that serialises one non-null phone value under the key phone.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

data class ApiPutEditDriverBody(
    @SerializedName("phone")
    private val phone: String
)
