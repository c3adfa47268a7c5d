/*
 * Dagger subcomponent that injects a ProposalListFragment using ProposalListModule's bindings.
 */
package com.caldabex.android.driver.proposal.list

import dagger.Subcomponent

@Subcomponent(modules = [(ProposalListModule::class)])
interface ProposalListSubcomponent {
    fun inject(fragment: ProposalListFragment)
}
