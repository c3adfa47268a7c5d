/*
 * Gives the pickup or delivery step reference, else the shipment's secondary reference.
 */
package com.caldabex.android.driver.offer

import com.caldabex.android.driver.geo.StopType

fun Mission.getStepReference(stepType: StopType): String? = when (stepType) {
    StopType.PICKUP -> pickup.reference
    StopType.DELIVERY -> delivery.reference
}.let { it ?: shipment.secondary }
