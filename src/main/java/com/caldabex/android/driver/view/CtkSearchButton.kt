/*
 * Pairs a text input with a search button that turns into a progress loader while a search runs.
 * Each edit clears the input's error and passes the new text to editListener. Clicking search
 * either flags an empty query or shows the loader and hands the text to the click callback. The
 * loader stays until the caller calls setLoading(false).
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.utils.afterTextChanged
import com.google.android.material.textfield.TextInputLayout

class CtkSearchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val input by bindView<TextInputLayout>(R.id.search_input)
    private val searchBtn by bindView<ImageButton>(R.id.search_imageButton)
    private val loader by bindView<ProgressBar>(R.id.loader)
    var editListener: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.view_ctk_search_button, this)
        applyAttributes(context, attrs)
        input.editText?.afterTextChanged {
            input.error = null
            editListener?.invoke(it)
        }
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        attrs?.let {
            context?.obtainStyledAttributes(it, StyleableAttrs.searchButtonAttrs)?.run {
                // Index 0 of searchButtonAttrs becomes the hint; a missing value leaves an empty
                // hint.
                input.hint = getString(0) ?: ""
                recycle()
            }
        }
    }

    fun setError(errorOccurred: Boolean = true) {
        // A single space turns on the error state without showing message text, and bounce runs
        // only on that path; passing false sets null, which clears it.
        val errorMsg = if (errorOccurred) " ".also { input.bounce() } else null
        input.error = errorMsg
    }

    fun setLoading(isLoading: Boolean) {
        searchBtn.setVisible(!isLoading)
        loader.setVisible(isLoading)

    }

    var text: String
        get() = input.editText?.text.toString()
        set(value) {
            input.editText?.text = Editable.Factory.getInstance().newEditable(value)
        }

    fun setOnSearchClicked(onClick: (String) -> Unit) {

        searchBtn.setOnClickListener {
            // Empty queries never reach onClick and do not start the loader.
            if (text.isEmpty()) setError()
            else {
                setLoading(true)
                onClick(text)
            }

            // Focus is cleared on both paths, after the callback has run.
            input.editText?.clearFocus()
        }
    }
}
