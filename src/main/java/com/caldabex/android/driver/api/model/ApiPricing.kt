/*
 * Converts the API pricing block and its optional price lines into the domain Pricing, turning
 * each ApiLine into a Pricing.Line.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Pricing
import com.google.gson.annotations.SerializedName
import java.util.Currency

data class ApiPricing(
    @SerializedName("price") private var price: Int?,
    @SerializedName("carrier_price") private var carrierPrice: Int?,
    @SerializedName("currency") private var currency: Currency,
    @SerializedName("price_lines") private var lines: List<ApiLine>?
) {
    data class ApiLine(
        @SerializedName("key") private var key: String,
        @SerializedName("label") private var label: String,
        @SerializedName("price") private var price: Int
    ) {
        fun toDomain() = Pricing.Line(key, label, price)
    }

    /**
     * Pricing takes currency before carrierPrice, unlike the field order here. A null price_lines
     * gives an empty list rather than null.
     */
    fun toDomain() =
        Pricing(price, currency, carrierPrice, lines?.map { it.toDomain() } ?: arrayListOf())
}
