package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.ProposalsMetric
import com.google.gson.annotations.SerializedName

data class ApiProposalsMetric(@SerializedName("counts") val counts: ApiCounts) {

    data class ApiCounts(
            @SerializedName("total") val total: Int,
            @SerializedName("closed") val closed: Int,
            @SerializedName("pending") val pending: Int,
            @SerializedName("renewable") val renewable: Int,
            @SerializedName("own_bids") val ownBids: Int,
            @SerializedName("driver_bids") val driverBids: Int) {

        /**
         * Counts takes pending and renewable before closed, unlike the field order here, so this
         * positional call must follow Counts' parameters.
         */
        fun toDomain() = ProposalsMetric.Counts(total, pending, renewable, closed, ownBids, driverBids)
    }

    fun toDomain() = ProposalsMetric(counts.toDomain())
}
