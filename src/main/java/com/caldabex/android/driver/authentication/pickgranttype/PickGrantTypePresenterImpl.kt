/*
 * Holds at most one view reference, from attach until detach, and forwards each selected option to
 * it. A selection that arrives while no view is attached is dropped without any effect.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import com.caldabex.android.driver.api.model.AuthOption

class PickGrantTypePresenterImpl : PickGrantTypePresenter {

    private var view: PickGrantTypeView? = null

    override fun detach() {
        view = null
    }

    override fun attach(view: PickGrantTypeView) {
        this.view = view
    }

    override fun onGrantTypeSelected(authOption: AuthOption) {
        view?.openGrantTypeStep(authOption)
    }
}
