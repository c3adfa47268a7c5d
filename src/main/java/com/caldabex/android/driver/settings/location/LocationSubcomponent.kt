/*
 * Dagger subcomponent injecting the location settings fragment with LocationModule bindings.
 */
package com.caldabex.android.driver.settings.location

import dagger.Subcomponent

@Subcomponent(modules = [LocationModule::class])
interface LocationSubcomponent {

    fun inject(fragment: LocationPreferenceFragment)
}
