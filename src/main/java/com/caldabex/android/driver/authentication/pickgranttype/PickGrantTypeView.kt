/*
 * Callback through which the presenter makes the screen open the chosen grant-type step.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import com.caldabex.android.driver.api.model.AuthOption

interface PickGrantTypeView {

    fun openGrantTypeStep(authOption: AuthOption)
}
