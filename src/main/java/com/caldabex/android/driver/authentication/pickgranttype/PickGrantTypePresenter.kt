/*
 * Presenter contract: attach before any selection, and detach when the view is destroyed.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import com.caldabex.android.driver.api.model.AuthOption

interface PickGrantTypePresenter {
    fun detach()
    fun attach(view: PickGrantTypeView)
    fun onGrantTypeSelected(authOption: AuthOption)
}
