/*
 * Binds one checkbox row per MissionFilter value, in enum order, marks the filters in the given
 * list as checked, and reads the selection back from the row views.
 */
package com.caldabex.android.driver.mission.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R

class MissionListFilterAdapter(private val recyclerView: RecyclerView, private val checkedFilters: List<MissionFilter>) : RecyclerView.Adapter<MissionListFilterViewHolder>() {

    private val allFilters = MissionFilter.values()

    /**
     * Row position equals the enum index, so the checked state of the holder at position i maps to
     * allFilters[i], and the result follows enum order.
     */
    fun getCheckedFilters(): List<MissionFilter> {
        val checkedFilters = mutableListOf<MissionFilter>()
        for (i in 0 until itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) as MissionListFilterViewHolder
            if (viewHolder.isChecked()) {
                checkedFilters.add(allFilters[i])
            }
        }
        return checkedFilters
    }

    override fun onBindViewHolder(holder: MissionListFilterViewHolder, position: Int) {
        // The list passed to the constructor is only the starting selection and is not updated
        // when rows are toggled.
        holder.bind(allFilters[position], allFilters[position] in checkedFilters)
    }

    override fun getItemCount() = allFilters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionListFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_list_filter, parent, false)
        return MissionListFilterViewHolder(view)
    }
}
