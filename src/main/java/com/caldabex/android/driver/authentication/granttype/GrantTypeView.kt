/*
 * Callbacks the presenter uses to update the screen; showInputError defaults to null, which only
 * bounces the field.
 */
package com.caldabex.android.driver.authentication.granttype

import androidx.annotation.StringRes

interface GrantTypeView {

    fun showCountdown(remainingTime: Int)

    fun showLoader(active: Boolean)

    fun showMessage(@StringRes messageRes: Int)

    fun setResendEnabled(enable: Boolean)

    fun showInputError(@StringRes messageRes: Int? = null)

    fun navigateToHome()
}
