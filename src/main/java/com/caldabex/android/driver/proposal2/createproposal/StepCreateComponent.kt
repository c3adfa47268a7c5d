/*
 * Dagger subcomponent, built from ProposalComponent with the proposal type, that injects the
 * create-step fragment.
 */
package com.caldabex.android.driver.proposal2.createproposal

import dagger.Subcomponent

@Subcomponent(modules = [ProposalPresenterModule::class])
interface StepCreateComponent {
    fun inject(fragment: ProposalStepCreateFragment)
}
