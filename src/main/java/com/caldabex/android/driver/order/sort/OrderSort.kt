/*
 * Lists the order sort choices, each pairing a title string resource with a sort key string.
 */
package com.caldabex.android.driver.order.sort

import androidx.annotation.StringRes
import com.caldabex.android.driver.R

enum class OrderSort(@StringRes val titleRes: Int, val value: String) {
    PRICE_ASC(R.string.all_order_by_price_asc, "price"),
    /**
     * Each descending entry uses its ascending key with a leading minus, such as "price" and
     * "-price".
     */
    PRICE_DESC(R.string.all_order_by_price_desc, "-price"),

    PICKUP_DATE_ASC(R.string.all_order_by_pickup_date_asc, "pickup_date"),
    PICKUP_DATE_DESC(R.string.all_order_by_pickup_date_desc, "-pickup_date"),

    DELIVERY_DATE_ASC(R.string.all_order_by_delivery_date_asc, "delivery_date"),
    DELIVERY_DATE_DESC(R.string.all_order_by_delivery_date_desc, "-delivery_date"),

    EXPIRY_DATE_ASC(R.string.all_order_by_expiry_date_asc, "expires_at"),
    EXPIRY_DATE_DESC(R.string.all_order_by_expiry_date_desc, "-expires_at")
}
