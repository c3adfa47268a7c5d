/*
 * Contract the steps fragment calls: attach a view, forward step clicks, and release state.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Step

interface StepsPresenter {
    fun onStepClicked(step: Step, stepType: StopType)
    fun attachView(view: StepsView)
    fun dispose()
}
