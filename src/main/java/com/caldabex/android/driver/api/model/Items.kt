/*
 * Holds one page of items of type T together with its Meta from JSON.
 */
package com.caldabex.android.driver.api.model

import com.google.gson.annotations.SerializedName

data class PagedItems<T>(
    @SerializedName("items")
    val items: List<T>,
    @SerializedName("meta")
    val meta: Meta
)
