/*
 * Extension helpers that put off a findViewById lookup until first read, for both an Activity and
 * a View.
 */
package com.caldabex.android.driver.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

fun <T : View?> Activity.bindView(@IdRes id: Int): Lazy<T> {
    // NONE skips locking, so the value should be read from one thread; the cast is unchecked, so a
    // mismatched view type only fails where the value is used.
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) as T }
}

fun <T : View?> View.bindView(@IdRes id: Int): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) as T }
}
