/*
 * Gson model whose token property is read from the JSON "token" field.
 */
package com.caldabex.android.driver.auth.response

import com.google.gson.annotations.SerializedName

data class TokenResponse(@SerializedName(value = "token") val token: String)
