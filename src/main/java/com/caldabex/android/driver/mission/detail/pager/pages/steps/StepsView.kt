/*
 * Callback through which the steps presenter opens navigation to a step.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import com.caldabex.android.driver.offer.Step

interface StepsView {
    fun navigateToStep(step: Step)
}
