/*
 * Dagger subcomponent that injects the pick-driver fragment through PickDriverModule.
 */
package com.caldabex.android.driver.booking.pickdriver

import dagger.Subcomponent

@Subcomponent(
    modules = [PickDriverModule::class]
)
interface PickDriverSubcomponent {

    fun inject(fragment: PickDriverFragment)
}
