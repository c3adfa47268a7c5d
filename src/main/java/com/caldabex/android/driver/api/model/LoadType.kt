/*
 * Lists the kinds of load, each mapped from its JSON string and paired with an icon and a name
 * resource. PALLETS and CUSTOM share the same icon.
 */
package com.caldabex.android.driver.api.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

/**
 * Load parcels store the ordinal, so reordering these constants changes what stored values mean.
 */
enum class LoadType(
    @DrawableRes
    val drawableRes: Int,
    @StringRes
    val nameRes: Int
) {
    @SerializedName("pallets") PALLETS(
        R.drawable.ic_pallets_grey_20dp,
        R.string.offerdetail_loadtype_pallets
    ),
    @SerializedName("custom") CUSTOM(
        R.drawable.ic_pallets_grey_20dp,
        R.string.offerdetail_loadtype_custom
    ),
    @SerializedName("bulk") BULK(
        R.drawable.ic_dimensions_grey_20dp,
        R.string.offerdetail_loadtype_bulk
    )
}
