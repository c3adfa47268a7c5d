/*
 * A Dagger subcomponent that injects a DashboardFragment from DashboardModule's bindings.
 */
package com.caldabex.android.driver.dashboard

import dagger.Subcomponent

@Subcomponent(modules = [DashboardModule::class])
interface DashboardSubcomponent {
    fun inject(fragment: DashboardFragment)
}
