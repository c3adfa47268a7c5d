/*
 * Inflates its layout into this ConstraintLayout and exposes the address access view it contains,
 * looked up lazily, so it is read only after init has inflated the layout.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldabex.android.driver.R

class CtkTruckAddressAccessibilityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    val accessView: CtkTruckAddressAccessView by lazy {
        findViewById<CtkTruckAddressAccessView>(R.id.ctk_address_access_view)
    }

    init {
        inflate(context,R.layout.view_ctk_address_accessibility_view, this)
    }
}
