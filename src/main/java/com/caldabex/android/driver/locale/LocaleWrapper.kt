/*
 * Forwards to LocaleHelper.wrap; apply runs the same saving and applying but discards the returned
 * context.
 */
package com.caldabex.android.driver.locale

import android.content.Context

class LocaleWrapper {

    fun wrap(base: Context): Context {
        return LocaleHelper.wrap(base)
    }

    fun apply(context: Context) {
        LocaleHelper.wrap(context)
    }

}
