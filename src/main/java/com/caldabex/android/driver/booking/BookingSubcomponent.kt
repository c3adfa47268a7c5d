/*
 * Booking-level Dagger subcomponent that BookingActivity obtains from the session component. It
 * acts as a factory for the subcomponent of each flow step, each built from its own module
 * instance.
 */
package com.caldabex.android.driver.booking

import com.caldabex.android.driver.booking.pickdriver.PickDriverModule
import com.caldabex.android.driver.booking.pickdriver.PickDriverSubcomponent
import com.caldabex.android.driver.booking.result.BookingResultModule
import com.caldabex.android.driver.booking.result.BookingResultSubcomponent
import com.caldabex.android.driver.booking.review.ReviewModule
import com.caldabex.android.driver.booking.review.ReviewSubcomponent
import dagger.Subcomponent

@Subcomponent(modules = [BookingModule::class])
interface BookingSubcomponent {

    fun createDriverStepComponent(module: PickDriverModule): PickDriverSubcomponent

    /**
     * Builds the subcomponent for ReviewModule, which belongs to the review step.
     */
    fun createMissionDetailComponent(module: ReviewModule): ReviewSubcomponent

    /**
     * Builds the subcomponent for BookingResultModule, which belongs to the result step.
     */
    fun createOfferStepComponent(module: BookingResultModule): BookingResultSubcomponent
}
