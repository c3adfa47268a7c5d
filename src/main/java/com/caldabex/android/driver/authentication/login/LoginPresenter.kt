/*
 * What the login screen calls: attach, detach, and submit entered usernames.
 */
package com.caldabex.android.driver.authentication.login

interface LoginPresenter {
    fun attachView(view: LoginView)

    fun detach()

    fun submitLogin(loginType: LoginType, username: String, countryCode: String?)
}
