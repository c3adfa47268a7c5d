/*
 * Callbacks the presenter uses to report a booking success or failure.
 */
package com.caldabex.android.driver.booking.review

import com.caldabex.android.driver.offer.Offer

interface ReviewView {
    fun onBookSuccess(missionUuid: String, offer: Offer)
    fun onBookFailure(offer: Offer)
}
