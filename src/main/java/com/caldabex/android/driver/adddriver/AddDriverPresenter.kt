/*
 * Contract the activity drives: attach and detach bracket the view's lifetime, and addDriver
 * reports whether validation passed.
 */
package com.caldabex.android.driver.adddriver

import android.net.Uri

interface AddDriverPresenter {
    fun attachView(view: AddDriverView)
    fun detachView()
    fun importContact(uri: Uri)
    fun addDriver(firstnameValue: String?, nameValue: String?, phoneValue: String?, countryNameCode: String?): Boolean
}
