/*
 * Dagger subcomponent that injects MissionListFragment from MissionListModule.
 */
package com.caldabex.android.driver.mission.list

import dagger.Subcomponent

@Subcomponent(modules = [MissionListModule::class])
interface MissionSubcomponent {
    fun inject(view: MissionListFragment)
}
