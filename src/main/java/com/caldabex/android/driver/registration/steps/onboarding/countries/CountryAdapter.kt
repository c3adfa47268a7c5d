/*
 * Shows a list of countries in a RecyclerView, with a flag, the country name and a badge on each
 * row. setCountries replaces the adapter's own list and redraws every row. Rows are inflated once
 * per view holder and filled by the holder's bind for each position.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.utils.CountryFlagResolver
import com.caldabex.android.driver.view.setVisible

class CountryAdapter : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    /**
     * Owned copy of the data filled by setCountries, so later changes to the caller's list do not
     * show until setCountries is called again.
     */
    private val countries: MutableList<Country> = ArrayList()

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_country, parent, false)
        return CountryViewHolder(view)
    }

    override fun getItemCount() = countries.size

    fun setCountries(countries: List<Country>) {
        this.countries.clear()
        this.countries.addAll(countries)
        notifyDataSetChanged()
    }

    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val flagView: ImageView by itemView.bindView<ImageView>(R.id.flag_iv)
        private val nameView: TextView by itemView.bindView<TextView>(R.id.country_tv)
        private val badgeView: TextView by itemView.bindView<TextView>(R.id.badge_tv)
        private val context: Context = itemView.context

        /**
         * The flag drawable is looked up by country code. Badge visibility is set on every bind
         * from isSpecialCountry, so a recycled row never keeps the previous country's badge.
         */
        fun bind(country: Country) {
            flagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    CountryFlagResolver.getFlagResource(country.code)))

            nameView.text = country.name
            badgeView.setVisible(country.isSpecialCountry())
        }
    }
}
