package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.caldabex.android.driver.geo.TruckCategory
import java.util.Stack

/*
* Displays the truck types allowed to access an address.
*/
class CtkTruckAddressAccessView @JvmOverloads constructor(context: Context,
                                  attrs: AttributeSet? = null,
                                  defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Views are pushed in the order they are added. The position index reads from the bottom of
     * the stack.
     */
    private val accessViews = Stack<TruckTypeView>()

    var maxAuthorizedType : TruckCategory? = null
        set(value) {
            // Null and STANDARD_TRAILER are ignored, so both the field and the shown views stay
            // unchanged.
            if(value == null || value == TruckCategory.STANDARD_TRAILER) return
            field = value
            // A new value replaces the views that an earlier one added.
            removeAllViews()
            accessViews.clear()

            // LIGHTWEIGHT_VEHICLE shows two allowed types. Any other category shows only
            // STANDARD_TRAILER.
            val truckTypeToDisplay = when(value) {
                TruckCategory.LIGHTWEIGHT_VEHICLE -> listOf(TruckCategory.CARRIER_TRUCK, TruckCategory.STANDARD_TRAILER)
                else -> listOf(TruckCategory.STANDARD_TRAILER)
            }

            truckTypeToDisplay.forEachIndexed {i, truckType -> addAccessView(truckType, position = i) }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    private fun addAccessView(type : TruckCategory, position:Int) {
        accessViews.push(TruckTypeView(context).apply { setTruckType(type) })

        try {
            // fails when the position does not match the current children; the error is ignored
            addView(accessViews[position], position, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f) )
        } catch (e:Exception) {
        }
    }
}
