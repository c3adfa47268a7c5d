/*
 * Binds one language row: the language named in its own language with the first letter
 * capitalized, a flag chosen by language code, and a radio state set by the adapter.
 */
package com.caldabex.android.driver.language

import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.ItemLanguageBinding
import com.caldabex.android.driver.view.binding.StepBindingAdapters
import java.util.Locale

class LanguageViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindLocale(locale: Locale) {
        // getDisplayLanguage(locale) names the language in itself, so Locale("fr") gives
        // "français", and capitalize turns that into "Français".
        binding.labelTv.text = locale.getDisplayLanguage(locale).capitalize()

        StepBindingAdapters.bindFlagImage(binding.flagIv, locale.language)
    }

    fun setRadioChecked(checked: Boolean) {
        binding.radioBtn.isChecked = checked
    }
}
