/*
 * A Dagger subcomponent for one proposal flow, with ProposalModule supplying the Offer. It injects
 * the activity and creates child subcomponents for step fragments from their modules.
 */
package com.caldabex.android.driver.proposal2

import com.caldabex.android.driver.proposal2.createproposal.ProposalPresenterModule
import com.caldabex.android.driver.proposal2.createproposal.StepCreateComponent
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepModule
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepSubcomponent

import dagger.Subcomponent

@Subcomponent(modules = [ProposalModule::class])
interface ProposalComponent {
    fun inject(activity: ProposalActivity)
    fun sentComponent(module: TypeStepModule): TypeStepSubcomponent
    fun stepCreateComponent(module: ProposalPresenterModule): StepCreateComponent
}
