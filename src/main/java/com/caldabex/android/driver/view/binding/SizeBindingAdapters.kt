/*
 * Lets layouts bind a boolean to layout_width or layout_height: true gives MATCH_PARENT and false
 * gives WRAP_CONTENT.
 */
package com.caldabex.android.driver.view.binding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

object SizeBindingAdapters {

    @JvmStatic
    @BindingAdapter("android:layout_height")
    fun setMatchParentHeight(view: View, matchParent: Boolean) {
        // The view must already have layout params; they are assigned back after the edit so the
        // view requests a new layout.
        val params = view.layoutParams
        params.height =
            if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("android:layout_width")
    fun setMatchParentWidth(view: View, matchParent: Boolean) {
        val params = view.layoutParams
        params.width =
            if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }
}
