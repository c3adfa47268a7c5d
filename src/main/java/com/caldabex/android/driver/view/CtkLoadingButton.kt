/*
 * Shows a main text and a subtext, each hidden when empty, with a progress loader over the same
 * layout. The constructor inflates the layout, reads both texts from XML through the property
 * setters so their visibility follows, and then hides the loader. showLoader also hides the
 * subtext, and hideLoader hides only the loader.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.extensions.bindView

class CtkLoadingButton @JvmOverloads constructor(context: Context?,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private val textTv: TextView by bindView(R.id.text_tv)
    private val subtextTv: TextView by bindView(R.id.subtext_tv)
    private val loader: ProgressBar by bindView(R.id.loader)

    /**
     * The setter updates the view and the visibility together: a non-empty value shows the text,
     * and "" hides it with GONE.
     */
    var text: String = ""
        set(value) {
            field = value
            textTv.text = value
            if (field.isNotEmpty()) showText() else hideText()
        }
    var subtext: String = ""
        set(value) {
            field = value
            subtextTv.text = value
            if (field.isNotEmpty()) showSubtext() else hideSubtext()
        }


    init {
        inflate(context, R.layout.view_ctk_loading_button, this)
        // This must run after inflate, because the text and subtext setters write to bound views.
        applyAttributes(context, attrs)
        hideLoader()
    }

    private fun hideSubtext() {
        subtextTv.visibility = View.GONE
    }

    private fun hideText() {
        textTv.visibility = View.GONE
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        attrs?.let {
            val a: TypedArray? = context?.obtainStyledAttributes(it, StyleableAttrs.CtkLoadingButton)
            if (a != null) {
                // Index 1 is the main text and index 0 is the subtext. A missing value becomes "",
                // which hides that line.
                text = a.getString(1) ?: ""
                subtext = a.getString(0) ?: ""
                a.recycle()
            }
        }
    }

    private fun showSubtext() {
        subtextTv.visibility = View.VISIBLE
    }

    private fun showText() {
        textTv.visibility = View.VISIBLE
    }


    fun hideLoader() {
        // INVISIBLE keeps the loader's space in the layout, unlike the GONE used for the texts.
        // The subtext hidden by showLoader stays hidden until subtext is set again.
        loader.visibility = View.INVISIBLE
    }

    fun showLoader() {
        loader.visibility = View.VISIBLE
        hideSubtext()
    }

}
