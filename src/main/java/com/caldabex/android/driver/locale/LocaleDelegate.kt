/*
 * Remembers the default locale at construction or at the last refresh, and recreates an activity
 * once that default has changed.
 */
package com.caldabex.android.driver.locale

import android.app.Activity
import android.content.Context
import java.util.Locale

class LocaleDelegate {

    private var currentLocale: Locale = Locale.getDefault()

    fun wrap(newBase: Context): Context {
        return LocaleHelper.wrap(newBase)
    }

    fun refresh() {
        currentLocale = Locale.getDefault()
    }

    fun recreateIfChanged(activity: Activity) {
        // LocaleHelper.setLocale moves this default.
        if (currentLocale == Locale.getDefault()) {
            return
        }
        activity.recreate()
    }

}
