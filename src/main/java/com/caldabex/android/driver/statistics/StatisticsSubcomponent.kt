/*
 * The Dagger subcomponent that builds the presenter from StatisticsModule and injects it into the
 * activity's fields.
 */
package com.caldabex.android.driver.statistics

import dagger.Subcomponent

@Subcomponent(modules = [StatisticsModule::class])
interface StatisticsSubcomponent {
    fun inject(statisticsActivity : StatisticsActivity)
}
