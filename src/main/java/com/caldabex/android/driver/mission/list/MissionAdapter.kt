/*
 * Backs a RecyclerView of Mission rows. Each row is inflated from MissionItemBinding and bound by
 * a MissionViewHolder, which also gets the shared MissionStatusHelper.
 */
package com.caldabex.android.driver.mission.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.MissionItemBinding
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper

class MissionAdapter(private val trackingManager: MissionStatusHelper) :
    RecyclerView.Adapter<MissionViewHolder>() {
    private val items = ArrayList<Mission>()

    /**
     * With forceUpdate true the new items replace the list; with false they are appended, as for a
     * further page. For example, 10 rows plus 5 items gives 15 rows with false and 5 with true.
     * Either way the whole list is then redrawn.
     */
    fun setItems(items: List<Mission>, forceUpdate: Boolean) {
        if (forceUpdate)
            this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<Mission>  {
        return this.items
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
       holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {
        val binding = MissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MissionViewHolder(binding, trackingManager)
    }
}
