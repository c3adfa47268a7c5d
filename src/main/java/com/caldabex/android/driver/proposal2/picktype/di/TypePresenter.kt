/*
 * Contract that a type-picking view uses to attach itself, report a chosen proposal type, and
 * detach.
 */
package com.caldabex.android.driver.proposal2.picktype.di

import com.caldabex.android.driver.proposal2.ProposalType

interface TypePresenter {
    fun attach(view: TypeView)
    fun detach()
    fun selectType(type: ProposalType)
}
