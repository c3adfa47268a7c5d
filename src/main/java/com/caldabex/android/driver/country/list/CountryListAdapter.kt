/*
 * Holds the country rows for the list, turning each Country into a CountryViewHolder and routing
 * taps to the activity's callbacks. Rows change in place, by a reset, by replacing a single item
 * or by swapping the whole list, and selectedDivisionCodes reads the current selection back out.
 */
package com.caldabex.android.driver.country.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemCountryBinding
import com.caldabex.android.driver.geo.Country

class CountryListAdapter(
    private var countries: MutableList<Country> = mutableListOf(), private val onItemClick: (country: Country) -> Unit,
    private val onItemLongClick: (country: Country) -> Boolean
) : RecyclerView.Adapter<CountryViewHolder>() {

    override fun getItemCount() = countries.size
    /**
     * Recomputed on each read. A selected country contributes only its own code; otherwise each
     * selected division contributes its code. E.g. a selected country "AA" plus an unselected "BB"
     * whose division "BB1" is selected yields ["AA", "BB1"].
     */
    val selectedDivisionCodes: List<String>
        get() = mutableListOf<String>().apply {
            countries.forEach {
                if (it.selected) {
                    add(it.code)
                } else {
                    if (it.hasDivisions()) {
                        it.divisions.forEach { division ->
                            if (division.selected) {
                                add(division.code)
                            }
                        }
                    }
                }
            }
        }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        countries[position].let { country ->
            if (!country.manuallySelected) {
                holder.itemView.setOnClickListener { onItemClick(country) }
                holder.itemView.setOnLongClickListener { onItemLongClick(country) }
            } else {
                holder.itemView.setOnClickListener(null)
                holder.itemView.setOnLongClickListener(null)
                holder.itemView.isLongClickable = false
                holder.itemView.isClickable = false
            }
            holder.bind(country)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
        ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun resetSelection() {
        countries.forEach {
            // Countries with divisions keep their own selected flag; only their divisions are
            // cleared.
            if (!it.hasDivisions()) {
                it.selected = false
            } else {
                it.divisions.forEach { division -> division.selected = false }
            }
        }
        notifyItemRangeChanged(0, countries.size)
    }

    fun updateCountry(country: Country) {
        // Finds the row by equality and redraws only that row.
        val indexOfCountry = countries.indexOf(country)
        countries[indexOfCountry] = country
        notifyItemChanged(indexOfCountry)
    }

    fun setCountries(countries: List<Country>) {
        this.countries.clear()
        this.countries.addAll(countries)
        notifyDataSetChanged()
    }
}
