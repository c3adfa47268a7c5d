/*
 * Shows one TruckItemView for each TruckType, in enum order, and all of them start active.
 * Choosing an item, or matching a set of dimensions, activates that item and every item before it
 * and deactivates the ones after, like a size scale. A selection is reported through the
 * registered callback. The stack index of each view equals its child index, because both are
 * filled in the same order.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.caldabex.android.driver.geo.Bounds
import com.caldabex.android.driver.geo.TruckType
import java.util.Stack

class CtkTruckSizePickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle),TruckItemView.OnItemClickListener {

    // array of views
    private val truckSizeViews = Stack<TruckItemView>()

    /**
     * The default is a no-op, so clicks that happen before a listener is registered are dropped.
     */
    private var onTruckSizeSelect:(TruckType)->Unit = {}

    init{
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM

        TruckType.values().forEachIndexed{index, truckType ->
            addTruckSizeView(type = truckType, position = index)
        }
    }

    /**
     * The position must equal the stack size before the push, so that index position points at the
     * view just pushed: for example, the third type uses position 2.
     */
    private fun addTruckSizeView(type : TruckType, position:Int) {
        truckSizeViews.push(TruckItemView(context))
        truckSizeViews[position].bindTruckType(type)
        truckSizeViews[position].setOnItemClickListener(this)
        truckSizeViews[position].setActive(true)
        addView(truckSizeViews[position], position, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f))
    }


    /**
     * For example, clicking the child at index 2 activates items 0, 1 and 2 and deactivates all
     * later items, and only then reports the type.
     */
    override fun onItemClick(view: TruckItemView, truckType: TruckType) {
        val position = indexOfChild(view)

        truckSizeViews.forEachIndexed {index, truckItemView ->
            truckItemView.setActive(index <= position)
        }

        onTruckSizeSelect(truckType)
    }

    /**
     * This overrides whatever range a click or a dimension match has set.
     */
    fun setAllActive(isACtive: Boolean) {
        truckSizeViews.forEach {it.setActive(isACtive)}
    }

    /**
     * Nothing changes when minLength is nonzero. Each type whose dimensions equal all four bounds
     * edges sets the active range up to its index, so if several types match, the last one wins.
     */
    fun highlightDimensions(dimensions: Bounds, minLength:Int) {
        if (minLength != 0) return

       TruckType.values().forEachIndexed{index, truckType ->
           if((truckType.dimensions.right == dimensions.right)
           && (truckType.dimensions.left == dimensions.left)
               && (truckType.dimensions.bottom == dimensions.bottom)
               && (truckType.dimensions.top == dimensions.top)) {
               truckSizeViews.forEachIndexed {viewIndex, truckItemView ->
                   truckItemView.setActive(viewIndex <= index)
               }
           }
       }
    }

    fun setOnTruckSizeSelectListener(onTruckSizeSelect: (TruckType) -> Unit) {
        this.onTruckSizeSelect = onTruckSizeSelect
    }
}
