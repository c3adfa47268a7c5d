/*
 * Grades how far an entered price sits above the lowest price, using each level value as an upper
 * bound on that increase ratio, and pairs each grade with a message and colour resource.
 */
package com.caldabex.android.driver.proposal2.createproposal

import com.caldabex.android.driver.R

enum class ProbabilityLevel(val level: Float, val messageRes: Int, val colorRes: Int) {
    HIGH_PROBABILITY(0.2f,
            R.string.createproposal_price_high_probability, R.color.blue),
    MEDIUM_PROBABILITY(0.5f,
            R.string.createproposal_medium_probability, R.color.warningOrange),
    MEDIUM_LOW_PROBABILITY(1f,
            R.string.createproposal_price_medium_low_probability, R.color.errorRed),
    LOW_PROBABILITY(1.01f,
            R.string.createproposal_price_low_probability, R.color.errorRed)
}
