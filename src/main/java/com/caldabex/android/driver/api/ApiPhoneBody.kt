/*
 * Gson request body that sends one phone number under the key phone.
 */
package com.caldabex.android.driver.api

import com.google.gson.annotations.SerializedName

class ApiPhoneBody(phone: String) {
    @SerializedName("phone")
    private val phone: String = phone
}
