/*
 * Limits edits in a text field to a decimal with up to seven integer digits and two fraction
 * digits.
 */
package com.caldabex.android.driver.utils.format

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val stringBuilder = StringBuilder(dest)
        stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString())
        // The edit is accepted only if the resulting text still matches, so "12.345" is refused; a
        // refused deletion keeps the removed text.
        return if (stringBuilder.toString().matches(("(([1-9]{1})([0-9]{0,6})?)?(\\.[0-9]{0,2})?").toRegex()))
            null
        else if (source.isEmpty()) dest.subSequence(dstart, dend)
        else ""
    }
}
