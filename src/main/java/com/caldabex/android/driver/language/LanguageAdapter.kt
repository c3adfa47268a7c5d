/*
 * RecyclerView adapter showing a list of locales with at most one selected row. setLocales
 * replaces the list. selectLanguage marks a row by language code without calling the listener. A
 * row tap moves the selection, redraws the old and new rows and calls the listener.
 * getSelectedLocale reads the current choice.
 */
package com.caldabex.android.driver.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemLanguageBinding
import java.util.Locale

class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

    interface OnLanguageSelectedListener {
        fun onLanguageSelected()
    }

    private val locales = mutableListOf<Locale>()

    /**
     * Index into locales, or null before any tap or match. setLocales does not reset it.
     */
    private var selectedPosition: Int? = null

    var listener: OnLanguageSelectedListener? = null

    /**
     * Null when no row is selected.
     */
    fun getSelectedLocale(): Locale? = selectedPosition?.let { locales[it] }

    override fun getItemCount(): Int = locales.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The click handler captures the position it was bound with; data changes trigger a rebind
        // that refreshes it.
        holder.itemView.setOnClickListener {
            val previousSelectedPosition = selectedPosition

            selectedPosition = position

            notifyItemChanged(position)
            // Redraws the old row so its radio clears. Tapping the same row twice refreshes that
            // row twice.
            previousSelectedPosition?.let(::notifyItemChanged)

            listener?.onLanguageSelected()
        }

        val locale = locales[position]
        holder.bindLocale(locale)
        // The checked state is derived from selectedPosition, so a recycled holder never keeps a
        // stale radio.
        holder.setRadioChecked(selectedPosition == position)
    }

    /**
     * If several locales share a language, the last match wins. If nothing matches, the previous
     * selection is kept.
     */
    fun selectLanguage(locale: Locale) {
        val previousSelectedPosition = selectedPosition
        locales.forEachIndexed { index, item ->
            if (item.language == locale.language) {
                selectedPosition = index
            }
        }

        selectedPosition?.let(::notifyItemChanged)
        // For example, if the old selection is 2 and the match is 0, rows 0 and 2 are redrawn. If
        // the selection did not change, only that row is redrawn.
        previousSelectedPosition?.takeIf { it != selectedPosition }?.let(::notifyItemChanged)
    }

    fun setLocales(newLocales: List<Locale>) {
        locales.clear()
        locales.addAll(newLocales)
        notifyDataSetChanged()
    }
}
