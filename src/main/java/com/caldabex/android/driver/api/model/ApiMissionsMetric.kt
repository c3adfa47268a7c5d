/*
 * Turns the missions metric that Gson reads from JSON into the domain MissionsMetric by converting
 * its one counts block of five integers.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.MissionsMetric
import com.google.gson.annotations.SerializedName

data class ApiMissionsMetric(
    @SerializedName("counts") private var counts: ApiCounts
) {

    fun toDomain(): MissionsMetric {
        return MissionsMetric(counts.toDomain())
    }

    data class ApiCounts(
        @SerializedName("total") private var total: Int,
        @SerializedName("planned") private var planned: Int,
        @SerializedName("in_progress") private var inProgress: Int,
        @SerializedName("completed") private var completed: Int,
        @SerializedName("cancelled") private var cancelled: Int
    ) {

        fun toDomain(): MissionsMetric.Counts {
            // Values are passed by position, so the order total, planned, inProgress, completed,
            // cancelled must match the Counts constructor.
            return MissionsMetric.Counts(total, planned, inProgress, completed, cancelled)
        }
    }
}
