/*
 * The contract the result fragment drives: attach a view, load suggestions for an offer, then
 * dispose.
 */
package com.caldabex.android.driver.booking.result

import com.caldabex.android.driver.offer.Offer

interface BookingResultPresenter {

  fun loadSuggestions(offer: Offer)

  fun dispose()

  fun attachView(view: BookingResultView)
}
