/*
 * Status values read from the API; Gson maps each lowercase JSON string to its constant.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

enum class ApiStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("late")
    LATE
}
