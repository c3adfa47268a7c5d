package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.InvoicesMetric
import com.google.gson.annotations.SerializedName

data class ApiInvoicesMetric(
    @SerializedName("counts") private var counts: ApiStats,
    @SerializedName("amounts") private var amounts: ApiStats
) {

    fun toDomain(): InvoicesMetric {
        return InvoicesMetric(counts.toDomain(), amounts.toDomain())
    }

    /**
     * One shape serves both the counts block and the amounts block.
     */
    data class ApiStats(
        @SerializedName("total") private var total: Int,
        @SerializedName("pending") private var pending: Int,
        @SerializedName("paid") private var paid: Int
    ) {

        fun toDomain(): InvoicesMetric.Stats {
            return InvoicesMetric.Stats(total, pending, paid)
        }
    }
}
