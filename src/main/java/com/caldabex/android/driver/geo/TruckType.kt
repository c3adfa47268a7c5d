/*
 * Each truck type carries non-null name and icon resources plus a Bounds built from four numbers.
 * PL and SPL share their name strings with the matching TruckCategory constants.
 */
package com.caldabex.android.driver.geo

import com.caldabex.android.driver.R

enum class TruckType(
    val nameRes: Int,
    val iconRes: Int,
    val dimensions: Bounds
) {
    VL10(R.string.trucktype_vl10, R.drawable.ic_truck_item_vl10, Bounds(135, 300, 180, 1300)),
    VL14(R.string.trucktype_vl14, R.drawable.ic_truck_item_vl14, Bounds(135, 440, 160, 1400)),
    VL20(R.string.trucktype_vl20, R.drawable.ic_truck_item_vl20, Bounds(210, 410, 220, 800)),
    PL(R.string.trucktype_pl, R.drawable.ic_truck_item_pl, Bounds(240, 850, 260, 10000)),
    SPL(R.string.trucktype_spl, R.drawable.ic_truck_item_spl, Bounds(240, 1320, 270, 28000));
}
