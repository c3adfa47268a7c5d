/*
 * Shows a truck category as a grey-tinted icon above its name, inflated into a vertical layout.
 * setTruckType stores the category and redraws it. updateContent can be called again to refresh
 * from the stored value and does nothing when no category is set.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.geo.TruckCategory

class TruckTypeView(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var truckType: TruckCategory? = null

    private val iconIv by bindView<ImageView>(R.id.icon_iv)
    private val truckTypeTv by bindView<TextView>(R.id.truck_type_tv)

    init {
        orientation = VERTICAL
        LinearLayout.inflate(context, R.layout.view_ctk_truck_address_access_item, this)
    }

    fun setTruckType(type: TruckCategory) {
        truckType = type
        updateContent()
    }

    fun updateContent() {
        truckType?.let {
            // LIGHTWEIGHT_VEHICLE returns early, so whatever icon and text were shown before stay
            // unchanged.
            if(it == TruckCategory.LIGHTWEIGHT_VEHICLE)
                return

            // Both iconRes and nameRes are asserted non-null, so a category lacking either throws
            // here.
            val drawable = ContextCompat.getDrawable(context, it.iconRes!!)!!
            // SRC_IN paints every visible pixel of the icon grey while keeping its transparency.
            val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.grey),
                PorterDuff.Mode.SRC_IN
            )
            drawable.colorFilter = colorFilter
            iconIv.setImageDrawable(drawable)
            truckTypeTv.text = context.getString(it.nameRes!!)
        }
    }
}
