/*
 * Dagger subcomponent that injects ProposalsFragment using the ProposalsModule bindings.
 */
package com.caldabex.android.driver.proposal.count

import dagger.Subcomponent

@Subcomponent(modules = [ProposalsModule::class])
interface ProposalsSubcomponent {
    fun inject(proposalsFragment: ProposalsFragment)
}
