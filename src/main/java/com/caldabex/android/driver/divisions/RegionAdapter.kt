/*
 * Lists a country's regions, each as one checkbox standing for every division whose code the
 * region names. Ticking a region passes each of those divisions to the DivisionSelectionHandler's
 * select or deselect. Binding shows the box checked only when all of them are selected. The
 * adapter reads country.regions and country.divisions on each bind, so changes there show only
 * once rows are rebound.
 */
package com.caldabex.android.driver.divisions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.Region

class RegionAdapter(private val country: Country,
                    val onClickListener: DivisionSelectionHandler
) : RecyclerView.Adapter<RegionAdapter.RegionViewHolder>() {

    override fun getItemCount(): Int = country.regions.size

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(country.regions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_region, parent, false)
        )
    }

    inner class RegionViewHolder(itemView: View) : ItemViewHolder<Region>(itemView) {

        private val divisionText: TextView by itemView.bindView<TextView>(R.id.division_tv)
        private val checkBox: CheckBox by itemView.bindView<CheckBox>(R.id.checkbox)

        override fun bind(item: Region) {
            itemView.setOnClickListener { checkBox.performClick() }
            // Reads isChecked after performClick has toggled it, so the new state decides between
            // select and deselect for every matching division.
            checkBox.setOnClickListener {
                country.divisions
                        .filter { item.divisionCodes.contains(it.code) }
                        .forEach { if (checkBox.isChecked) onClickListener.select(it) else onClickListener.deselect(it) }
            }

            val list = country.divisions
                    .filter { item.divisionCodes.contains(it.code) }
            var isSelected = true
            // Any unselected division turns the box off. If the region matches no divisions, the
            // box stays checked.
            list.forEach { it -> if (!it.selected) isSelected = it.selected }
            checkBox.isChecked = isSelected
            divisionText.text = item.name
        }
    }
}
