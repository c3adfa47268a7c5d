package com.caldabex.android.driver.mission.detail.step.view

/**
 * Call attach before completeStep, because completeStep uses the view with a non-null assertion.
 */
interface StepPresenter {

    fun detach()

    fun attach(view: StepView)

    fun completeStep()
}
