/*
 * Dagger subcomponent that injects PickDriverFragment using bindings from PickDriverModule.
 */
package com.caldabex.android.driver.drivers.ui

import dagger.Subcomponent

@Subcomponent(
    modules = [PickDriverModule::class]
)
interface DriverListSubcomponent {
    fun inject(fragment: PickDriverFragment)
}
