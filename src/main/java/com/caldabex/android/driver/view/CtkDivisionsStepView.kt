/*
 * Shows a titled step with an icon and a horizontal list of divisions, and reports the selected
 * names when the step is tapped. The constructor inflates the layout, applies the title and icon
 * from XML, wires the adapter, and starts with an empty list. showItems replaces the list and
 * switches between the list and the empty label. A tap on the divisions layout passes the
 * adapter's selected names to the function registered through setOnClickListener(l).
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.geo.BaseDivision
import com.caldabex.android.driver.offer.search.DivisionAdapter
import com.caldabex.android.driver.extensions.bindView
import android.view.View

class CtkDivisionsStepView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val recyclerView: RecyclerView by bindView(R.id.recyclerview)
    private val emptyLabelTv: TextView by bindView(R.id.empty_list_label_tv)
    private val iconIv: ImageView by bindView(R.id.circle_imageview)
    private val titleTv: TextView by bindView(R.id.step_title_textview)
    private val ctkDivisionsLayout: ConstraintLayout by bindView(R.id.ctk_divisions_layout)
    private val adapter: DivisionAdapter = DivisionAdapter()

    /**
     * Stays null until setOnClickListener(l) is called; taps before that do nothing.
     */
    private var selectionListener: ((List<String>) -> Unit)? = null

    init {
        inflate(context, R.layout.view_ctk_divisions_step, this)
        // title and icon have no backing fields and only write to views, so they can be set here
        // even though they are declared below init, provided inflate has already run.
        attrs?.let {
            val a = context?.obtainStyledAttributes(it, StyleableAttrs.CtkDivisionsStepView)
            if (a != null) {
                // Index 1 is the title string, and an empty string is used when it is missing.
                // Index 0 is the icon drawable.
                title = a.getString(1) ?: ""
                icon = a.getDrawable(0)!!
                a.recycle()
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this.context, HORIZONTAL, false)
        recyclerView.adapter = adapter
        ctkDivisionsLayout.setOnClickListener(this)
        // Calling it with an empty list at start gives the empty label true and the list false
        // before any data arrives.
        showItems(listOf())
    }

    var title: String
        get() = titleTv.text.toString()
        set(value) {
            titleTv.text = value
        }

    var icon: Drawable
        get() = iconIv.drawable
        set(value) {
            iconIv.setImageDrawable(value)
        }

    fun showItems(items: List<BaseDivision>) {
        // The label gets isEmpty and the list gets isNotEmpty, so exactly one of the two is passed
        // true.
        emptyLabelTv.setVisible(items.isEmpty())
        recyclerView.setVisible(items.isNotEmpty())
        adapter.setDivisions(items)
    }

    /**
     * This overload takes a Kotlin function and is separate from View.setOnClickListener, which
     * init uses to route layout taps to onClick.
     */
    fun setOnClickListener(l: (List<String>) -> Unit) {
        selectionListener = l
    }

    override fun onClick(v: View?) {
        selectionListener?.invoke(adapter.getSelectedNames())
    }

    /**
     * Returns the same list that is passed to the selection listener, the adapter's selected
     * names.
     */
    fun getSelectedDivisionsCode(): List<String> {
        return adapter.getSelectedNames()
    }
}
