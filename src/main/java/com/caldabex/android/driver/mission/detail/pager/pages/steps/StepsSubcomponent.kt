/*
 * Dagger subcomponent that injects the steps fragment with StepsModule bindings.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import dagger.Subcomponent

@Subcomponent(modules = [StepsModule::class])
interface StepsSubcomponent {
    fun inject(fragment: MissionStepsFragment)
}
