/*
 * Holds at most one attached view and forwards each selected type to it. Selections made before
 * attach or after detach are silently dropped.
 */
package com.caldabex.android.driver.proposal2.picktype.di

import com.caldabex.android.driver.proposal2.ProposalType

class TypePresenterImpl : TypePresenter {

    private var view: TypeView? = null

    override fun detach() {
        view = null
    }

    override fun attach(view: TypeView) {
        this.view = view
    }

    override fun selectType(type: ProposalType) {
        this.view?.onTypeSelected(type)
    }
}
