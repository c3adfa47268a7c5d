/*
 * Lists the mission states that Gson maps from the JSON strings shown, each carrying a string
 * resource id. The JSON value "cancelled" maps to the constant CANCELED.
 */
package com.caldabex.android.driver.api.model

import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

enum class MissionState(@StringRes val titleRes: Int) {
    @SerializedName("planned") PLANNED(R.string.mission_state_tab_title_planned),
    @SerializedName("in_progress") IN_PROGRESS(R.string.mission_state_tab_title_in_progress),
    @SerializedName("completed") COMPLETED(R.string.mission_state_tab_title_completed),
    @SerializedName("cancelled") CANCELED(R.string.mission_state_tab_title_canceled)
}
