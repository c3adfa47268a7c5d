/*
 * Callbacks the login presenter uses to drive the screen: the loader, errors, messages and the
 * move to grant-type selection.
 */
package com.caldabex.android.driver.authentication.login

import com.caldabex.android.driver.api.model.AuthOption

interface LoginView {
    fun showLoader(active: Boolean)
    fun showMessage(messageRes: Int)
    fun showLoginProblemButton()

    fun openPickGrantType(authOptions: List<AuthOption>)

    fun showUsernameError(messageRes: Int?)
    fun showNetworkError()
}
