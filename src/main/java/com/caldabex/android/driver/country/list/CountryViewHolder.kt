/*
 * Draws one country row: a flag, the name, a dimmed look and trailing asterisk for disabled
 * countries, a chevron for countries with divisions, and a colored selected/total badge.
 */
package com.caldabex.android.driver.country.list

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ItemCountryBinding
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.utils.CountryFlagResolver
import android.view.View

class CountryViewHolder(private val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context
        get() = binding.root.context

    private fun setDimmed(dimmed: Boolean) {
        val alpha = if (dimmed) 0.4f else 1f
        binding.flagIv.alpha = alpha
        binding.countryTv.alpha = alpha
        binding.badgeTv.alpha = alpha
        binding.chevronIv.alpha = alpha
    }

    /**
     * Grey when nothing is selected, accent when all are, blue for a partial selection. The
     * background is mutated first so the tint does not carry over to other views sharing the same
     * drawable.
     */
    private fun bindBadge(count: Int, total: Int) {
        @ColorRes val tint =
            if (count == 0) R.color.darkGrey else if (count == total) R.color.accent else R.color.blue
        val background = binding.badgeTv.background?.mutate()
        background?.also {
            DrawableCompat
                .setTint(background, ContextCompat.getColor(context, tint))
        }
        binding.badgeTv.background = background
        binding.badgeTv.text = context.getString(R.string.divisions_ratio, count, total)
    }

    fun bind(country: Country) {
        binding.flagIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                CountryFlagResolver.getFlagResource(country.code)
            )
        )
        binding.countryTv.text = country.name

        if (country.manuallySelected) {
            binding.countryTv.text = "${binding.countryTv.text.toString()}*"
        }

        setDimmed(country.manuallySelected)

        // Worked cases: a selected country without divisions gives 1/1; a selected country with 5
        // divisions gives 5/5; an unselected one with 2 of 5 divisions selected gives 2/5; an
        // unselected country without divisions gives 0/1.
        val selected = when {
            country.selected && !country.hasDivisions() -> 1
            country.selected -> country.divisions.size
            else -> country.divisions.count { it.selected }
        }
        val total = if (country.hasDivisions()) {
            binding.chevronIv.visibility = View.VISIBLE
            country.divisions.size
        } else {
            // INVISIBLE rather than GONE keeps the chevron's space in the layout.
            binding.chevronIv.visibility = View.INVISIBLE
            1
        }
        bindBadge(selected, total)
    }
}
