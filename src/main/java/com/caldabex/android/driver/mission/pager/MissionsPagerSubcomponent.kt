/*
 * Dagger subcomponent that injects MissionsPagerFragment using MissionsPagerModule.
 */
package com.caldabex.android.driver.mission.pager

import dagger.Subcomponent

@Subcomponent(
    modules = [MissionsPagerModule::class]
)
interface MissionsPagerSubcomponent {

    fun inject(target: MissionsPagerFragment)
}
