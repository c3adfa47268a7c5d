/*
 * A Dagger subcomponent that installs BookingResultModule and injects the result fragment.
 */
package com.caldabex.android.driver.booking.result

import dagger.Subcomponent

@Subcomponent(modules = [BookingResultModule::class])
interface BookingResultSubcomponent {
  fun inject(fragment: BookingResultFragment)
}
