/*
 * Contract the activity uses: attach first, submit or resendCode on clicks, detach on destroy.
 */
package com.caldabex.android.driver.authentication.granttype

import com.caldabex.android.driver.api.model.AuthenticationMode

interface GrantTypePresenter {

    fun resendCode()

    fun submit(grantType: AuthenticationMode, login: String, secret: String)

    fun detach()

    fun attach(view: GrantTypeView)
}
