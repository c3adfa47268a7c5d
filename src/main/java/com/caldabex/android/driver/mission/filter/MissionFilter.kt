/*
 * Lists the mission filters a driver can pick, each tied to the string resource shown as its
 * label.
 */
package com.caldabex.android.driver.mission.filter

import androidx.annotation.StringRes
import com.caldabex.android.driver.R

enum class MissionFilter(@StringRes val titleRes: Int) {
    TO_PICKUP(R.string.missions_filter_to_pickup),
    TO_DELIVER(R.string.missions_filter_to_deliver),
    TO_UPLOAD_POD(R.string.missions_filter_waiting_for_pod)
}
