/*
 * Dagger subcomponent built from a MissionDetailModule. It injects MissionDetailActivity and
 * UploadPodFragment and creates one child graph each for the steps, step, summary and billing
 * pages, each from its own module. Child graphs can use this graph's bindings, such as the mission
 * subject and the presenter.
 */
package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryModule
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummarySubcomponent
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingModule
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingSubcomponent
import com.caldabex.android.driver.mission.detail.step.view.StepComponent
import com.caldabex.android.driver.mission.detail.step.view.StepModule
import com.caldabex.android.driver.mission.detail.step.view.UploadPodFragment
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsModule
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsSubcomponent
import dagger.Subcomponent

@Subcomponent(modules = [MissionDetailModule::class])
interface MissionDetailSubcomponent {

    fun inject(activity: MissionDetailActivity)

    /**
     * Child graph for the steps page, built from StepsModule.
     */
    fun createBuilderComponent(module: StepsModule): StepsSubcomponent

    /**
     * Child graph for a single step, built from StepModule.
     */
    fun createStepsSubcomponent(module: StepModule): StepComponent

    fun injectFragment(fragment: UploadPodFragment)

    fun createSummaryComponent(module: SummaryModule): SummarySubcomponent

    fun createDetailsSubcomponent(module: BillingModule): BillingSubcomponent
}
