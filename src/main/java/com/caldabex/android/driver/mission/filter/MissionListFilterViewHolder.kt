/*
 * Shows one filter's label and checkbox; the checkbox itself holds the row's checked state, which
 * the adapter reads through isChecked.
 */
package com.caldabex.android.driver.mission.filter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R

class MissionListFilterViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

    private val labelView: TextView = itemView.findViewById(R.id.label_tv)
    private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    fun isChecked() = checkBox.isChecked

    fun bind(filter: MissionFilter, checked: Boolean) {
        labelView.text = itemView.context.getString(filter.titleRes)
        // A tap anywhere on the row flips the checkbox, so tapping the label toggles it too.
        itemView.setOnClickListener {
            checkBox.toggle()
        }
        setChecked(checked)
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }
}
