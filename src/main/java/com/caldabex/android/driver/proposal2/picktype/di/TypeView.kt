/*
 * Callback through which the presenter hands the chosen proposal type back to the screen.
 */
package com.caldabex.android.driver.proposal2.picktype.di

import com.caldabex.android.driver.proposal2.ProposalType

interface TypeView {
    fun onTypeSelected(type: ProposalType)
}
