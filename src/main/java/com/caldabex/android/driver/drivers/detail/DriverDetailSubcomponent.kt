/*
 * Dagger subcomponent that fills DriverDetailFragment's injected fields from DriverDetailModule's
 * bindings.
 */
package com.caldabex.android.driver.drivers.detail

import dagger.Subcomponent

@Subcomponent(modules = [
    DriverDetailModule::class
])
interface DriverDetailSubcomponent {
    fun inject(driverDetailFragment: DriverDetailFragment)
}
