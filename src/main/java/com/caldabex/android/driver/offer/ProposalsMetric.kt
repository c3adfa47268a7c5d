/*
 * Groups six integer proposal counts under one field; it has no parcel support.
 */
package com.caldabex.android.driver.offer

data class ProposalsMetric(
        val counts: Counts
){
  data class Counts(
          val total: Int,
          val pending: Int,
          val renewable: Int,
          val closed: Int,
          val ownBids: Int,
          val driverBids: Int
  )
}
