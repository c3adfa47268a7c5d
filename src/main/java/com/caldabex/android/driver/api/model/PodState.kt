/*
 * Maps the two JSON values pending and available to PodState, each with a string resource id.
 */
package com.caldabex.android.driver.api.model

import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

enum class PodState(@StringRes val titleRes: Int) {
    @SerializedName("pending") PENDING(R.string.podstate_pending),
    @SerializedName("available") AVAILABLE(R.string.podstate_available)
}
