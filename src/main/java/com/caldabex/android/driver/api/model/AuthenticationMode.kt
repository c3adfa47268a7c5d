/*
 * Lists the sign-in methods that JSON names "password" and "sms_code", each carrying the string
 * resources for its title, description and label.
 */
package com.caldabex.android.driver.api.model

import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

enum class AuthenticationMode(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val labelRes: Int
) {
    @SerializedName("password")
    PASSWORD(
        R.string.authentication_item_by_password_title,
        R.string.authentication_item_by_password_description,
        R.string.authentication_label_by_password
    ),

    @SerializedName("sms_code")
    SMS_CODE(
        R.string.authentication_item_by_sms_title,
        R.string.authentication_item_by_sms_description,
        R.string.authentication_label_by_sms
    )
}
