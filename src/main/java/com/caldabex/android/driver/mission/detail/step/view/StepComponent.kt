/*
 * Dagger subcomponent that injects a StepFragment using StepModule's presenter binding.
 */
package com.caldabex.android.driver.mission.detail.step.view

import dagger.Subcomponent

@Subcomponent(modules = [StepModule::class])
interface StepComponent {
    fun inject(fragment: StepFragment)
}
