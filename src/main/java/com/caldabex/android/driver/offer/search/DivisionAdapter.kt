/*
 * Shows the selected divisions in a RecyclerView, each row with a country flag and the division
 * name, and can turn the same list back into code strings. The adapter keeps its own mutable list.
 * The constructor fills it once, and setDivisions replaces it wholesale and then has the
 * RecyclerView rebind every row.
 */
package com.caldabex.android.driver.offer.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.databinding.ItemSelectedDivisionBinding
import com.caldabex.android.driver.geo.BaseDivision
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.utils.CountryFlagResolver

class DivisionAdapter(divisions: List<BaseDivision> = emptyList()) : RecyclerView.Adapter<DivisionAdapter.DivisionViewHolder>() {

    /**
     * A separate list is filled by addAll, so later changes to the caller's list object do not
     * change what the adapter shows.
     */
    private val divisions = mutableListOf<BaseDivision>()

    init {
        this.divisions.addAll(divisions)
    }

    /**
     * Builds one flat list. A division with no division codes adds its country code, and any other
     * division adds all of its division codes. For example, a country-only entry "FR" plus a
     * division with codes ["DE1","DE2"] gives ["FR","DE1","DE2"], and no divisions gives an empty
     * list.
     */
    fun getSelectedNames(): List<String> {
        val codes = mutableListOf<String>()
        divisions.forEach {
            if (it.divisionCodes.isEmpty()) {
                codes.add(it.countryCode)
            } else {
                codes.addAll(it.divisionCodes)
            }
        }
        return codes
    }

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        holder.bind(divisions[position])
    }

    override fun getItemCount(): Int {
        return divisions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        return DivisionViewHolder(ItemSelectedDivisionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setDivisions(divisions: List<BaseDivision>) {
        this.divisions.clear()
        this.divisions.addAll(divisions)
        // Every row is redrawn because the whole list was replaced and no per-item change is
        // computed.
        notifyDataSetChanged()
    }

    inner class DivisionViewHolder(
        private val binding: ItemSelectedDivisionBinding
    ) : ItemViewHolder<BaseDivision>(binding.root) {

        override fun bind(item: BaseDivision) = with(binding) {
            with(root.context) {
                // The country code is upper-cased before the flag lookup, so "fr" and "FR" ask for
                // the same resource.
                icon.setImageDrawable(ContextCompat.getDrawable(this, CountryFlagResolver.getFlagResource(item.countryCode.toUpperCase())))
            }
            labelTv.text = item.name
        }
    }
}
