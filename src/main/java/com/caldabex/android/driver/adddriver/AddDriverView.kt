/*
 * Callbacks the presenter uses on the activity: field errors, loader visibility, contact pre-fill,
 * network failures, and the added-driver outcome that closes the screen.
 */
package com.caldabex.android.driver.adddriver

import com.caldabex.android.driver.offer.Driver

interface AddDriverView {
    fun onNetworkError(throwable: Throwable)
    fun showPhoneError(isFieldEmpty: Boolean)
    fun setLoaderVisible(visible: Boolean)
    fun onDriverAdded(driver: Driver?)
    fun fillContactFields(firstname: String?, name: String?, phone: String?)
    fun showFirstnameError()
    fun showNameError()
}
