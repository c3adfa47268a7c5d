package com.caldabex.android.driver.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {

    /**
     * Without a context the system's display metrics are used.
     */
    fun dpToPx(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context?.resources ?: Resources.getSystem()).displayMetrics)
}

/**
 * In pixels; without a context the system's display metrics are used.
 */
fun getScreenWidth(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
