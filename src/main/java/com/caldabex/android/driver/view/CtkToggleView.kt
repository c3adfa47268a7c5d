/*
 * Builds a toggle row made of a description text, an on/off icon and a switch, all inflated from
 * one layout into this LinearLayout. The public properties pass straight through to those child
 * views, and the init block fills them from the CtkToggleView styled attributes. A click anywhere
 * on the row flips the checked state and then reports the new value to the registered callback.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.github.zagum.switchicon.SwitchIconView

class CtkToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * The lazy lookups resolve on first access, so they work only after init has inflated the
     * layout that holds these ids.
     */
    private val descriptionTv:TextView by lazy {
        findViewById<TextView>(R.id.description_tv)
    }

    private val iconSwitchView: SwitchIconView by lazy {
        findViewById<SwitchIconView>(R.id.iconswitch)
    }

    private val toggleSwitch:Switch by lazy {
        findViewById<Switch>(R.id.toggle)
    }

    /**
     * The setter keeps the switch and the icon in step, but it never calls the change callback, so
     * setting the state from code is silent.
     */
    var isChecked:Boolean
        get() = toggleSwitch.isChecked
        set(value) {
            toggleSwitch.isChecked = value
            iconSwitchView.setIconEnabled(value)
        }

    var description:String
        get() = descriptionTv.text.toString()
        set(value) { descriptionTv.text = value }

    var descriptionTextColor:Int
        get() = descriptionTv.currentTextColor
        set(value) {descriptionTv.setTextColor(value)}

    /**
     * The getter returns pixels and the setter takes pixels, so reading a size and writing it back
     * keeps it unchanged, for example 42f stays 42f.
     */
    var descriptionTextSize:Float
        get() = descriptionTv.textSize
        set(value) {
            descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,value)
        }

    var icon:Drawable?
        get() = iconSwitchView.drawable
        set(value) {
            // A null icon hides the view but leaves the previous drawable in place, so the getter
            // can still return it.
            if (value == null) {
                this.isIconVisible = false
            } else {
                this.isIconVisible = true
                iconSwitchView.setImageDrawable(value)
            }
        }

    var isIconVisible:Boolean
        set(value) { iconSwitchView.setVisible(value) }
        get() = iconSwitchView.visibility == View.VISIBLE

    private var switchChangeListener:((checked:Boolean)->Unit)? = null

    /**
     * The callback is only invoked from the row click listener, after the state has been toggled,
     * so it always receives the new state.
     */
    var onSwitchChange:((checked:Boolean)->Unit)?
        set(value) { switchChangeListener = value }
        get() {
            return switchChangeListener
        }

    init {
        val view = inflate(context, R.layout.view_toggle_with_title_and_description,this)
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, StyleableAttrs.CtkToggleView)?.also {
                val defaultTextColor =  ContextCompat.getColor(context,R.color.toggleView_default_descriptionTextColor)
                val defaultTextSize = resources.getDimension(R.dimen.toggleView_default_descriptionTextSize)

                // attribute indexes: 0 description text, 1 text color, 2 text size, 3 icon
                description = it.getString(0) ?:""
                // getDimension returns pixels, which matches the pixel unit that the size setter
                // uses.
                descriptionTextSize = it.getDimension(2,defaultTextSize)
                descriptionTextColor = it.getColor(1,defaultTextColor)
                icon = it.getDrawable(3)

                it.recycle()
            }
        }

        // With the layout attached to this view, the inflated root is this layout itself, so a tap
        // anywhere on the row toggles it.
        view.setOnClickListener{
            isChecked = !isChecked
            switchChangeListener?.invoke(isChecked)
        }
    }
}
