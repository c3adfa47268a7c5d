/*
 * Callbacks the presenter uses to show progress, show a string-resource message and redraw a stop.
 */
package com.caldabex.android.driver.mission.detail.step.view

import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission

interface StepView {

    fun showProgress(active: Boolean)

    fun showMessage(stringRes: Int)

    fun renderStep(mission: Mission, stepType: StopType)
}
