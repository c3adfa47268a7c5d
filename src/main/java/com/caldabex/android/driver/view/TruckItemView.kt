/*
 * Shows one truck type as a tappable item made of an icon, a name label and an underline, all
 * tinted by whether the item is active. Call bindTruckType first: it stores the type, installs the
 * click handler and draws. After that, setActive only flips the flag and redraws through refresh.
 * A tap passes the view and its type to the listener, and a long press shows the type's name as a
 * short toast.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.geo.TruckType
import com.caldabex.android.driver.extensions.bindView

class TruckItemView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemClick(truckItemView: TruckItemView, truckType: TruckType)
    }

    private val iconIv: ImageView by bindView(R.id.icon_iv)
    private val truckTypeTv: TextView by bindView(R.id.truck_type_tv)
    private val underlineView: View by bindView(R.id.underline_view)

    private var itemClickListener: OnItemClickListener? = null

    /**
     * When true, refresh draws blue with a visible underline; when false, grey with the underline
     * INVISIBLE, so it still takes up space.
     */
    private var active: Boolean = false

    var truckType: TruckType? = null

    init {
        orientation = LinearLayout.VERTICAL
        inflate(context, R.layout.view_ctk_truck_item, this)
        setOnLongClickListener {
            truckType?.let { showToast(context.getString(it.nameRes)) }
            true
        }
    }

    /**
     * Must come after bindTruckType, because refresh throws while no type is set.
     */
    fun setActive(active: Boolean) {
        this.active = active
        refresh()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun bindTruckType(type: TruckType) {
        truckType = type
        // The handler reads truckType at tap time, so a later assignment to the public property
        // changes what the listener receives.
        setOnClickListener {
            itemClickListener?.onItemClick(this, truckType!!)
        }
        refresh()
    }

    private fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun refresh() {
        val type = truckType ?: throw IllegalStateException("CtkTruckItemView had not been initialized")
        val colorRes = if (active) R.color.blue else R.color.grey
        val color = ContextCompat.getColor(context, colorRes)
        ContextCompat.getDrawable(context, type.iconRes)!!.also {
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            iconIv.setImageDrawable(it)
        }
        truckTypeTv.text = context.getString(type.nameRes)
        truckTypeTv.setTextColor(color)
        underlineView.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }
}
