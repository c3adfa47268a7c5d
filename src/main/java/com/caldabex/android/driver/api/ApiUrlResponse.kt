/*
 * Response with a url that only Gson's reflection writes, because callers can only read it.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

class ApiUrlResponse {
    @SerializedName("url")
    var url: String? = null
        private set
}
