/*
 * Dagger subcomponent that injects PickDriverActivity using PickDriverModule.
 */
package com.caldabex.android.driver.drivers.pick

import dagger.Subcomponent

@Subcomponent(modules = [PickDriverModule::class])

interface PickDriverSubcomponent {

    fun inject(activity: PickDriverActivity)
}
