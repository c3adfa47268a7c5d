/*
 * Callbacks the presenter uses to show grouped suggestions or an empty state.
 */
package com.caldabex.android.driver.booking.result

import com.caldabex.android.driver.offer.Offer

interface BookingResultView {

  fun showEmpty()

  fun showSuggestions(suggestions: Map<Int, List<Offer>>)
}
