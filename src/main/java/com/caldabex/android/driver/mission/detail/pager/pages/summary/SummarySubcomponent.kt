/*
 * Dagger subcomponent that injects the summary fragment using SummaryModule's bindings.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import dagger.Subcomponent

@Subcomponent(modules = [SummaryModule::class])
interface SummarySubcomponent {
    fun inject(fragment: MissionSummaryFragment)
}
