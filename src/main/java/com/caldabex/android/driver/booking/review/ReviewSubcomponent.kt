/*
 * Dagger subcomponent that injects ReviewFragment using ReviewModule.
 */
package com.caldabex.android.driver.booking.review

import dagger.Subcomponent

@Subcomponent(modules = [ReviewModule::class])
interface ReviewSubcomponent {
    fun inject(reviewFragment: ReviewFragment)
}
