/*
 * Shows a name, a count, and a progress bar filled to that count's share of maxProgress. The bar
 * stores a percentage, so progress is converted to a percentage on write and back to a count on
 * read, using integer arithmetic. The constructor inflates the layout and then lets
 * AttributeReader apply the XML title and bar color.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.extensions.bindView

class CtkProgressCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val nameTv: TextView by bindView(R.id.title_tv)
    private val progressTv: TextView by bindView(R.id.progress_tv)

    /**
     * Must be set before progress, because the progress setter checks against it and divides by
     * it.
     */
    var maxProgress: Int = 0
    var progress: Int
        // the progress bar holds a percentage of maxProgress
        get() = (progressBar.progress * maxProgress / 100)
        set(value) {
            // Values above maxProgress or below 0 throw IllegalArgumentException. With maxProgress
            // 0, only 0 passes; the float division 0/0 gives NaN, and toInt turns that into 0
            // percent.
            if (value > maxProgress) {
                throw IllegalArgumentException("Value cannot be gt maxProgress")
            }
            if (value < 0) {
                throw IllegalArgumentException("Value cannot be lt 0")
            }
            progressBar.animProgress((value.toFloat() / maxProgress.toFloat() * 100).toInt())
            progressTv.text = value.toString()
        }

    var name: String = ""
        set(value) {
            nameTv.text = value
            field = value
        }

    init {
        inflate(context, R.layout.view_ctk_progress_count, this)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val reader = AttributeReader(this)
        reader.applyAttributes(context, attrs)
    }

    /**
     * Holds the parsed title and color only while they are applied; after applyAttributes returns
     * it is not used again.
     */
    private class AttributeReader(private val view: CtkProgressCountView) {
        private var title: String? = null
        private var color: Int? = null

        fun applyAttributes(context: Context, attrs: AttributeSet?) {
            attrs?.let {
                val a: TypedArray = context.obtainStyledAttributes(it, StyleableAttrs.CtkProgressCountView)
                // Index 1 is the title and index 0 is the bar color, which falls back to
                // R.color.accent.
                title = a.getString(1) ?: ""
                color = a.getColor(0, ContextCompat.getColor(context, R.color.accent))
                a.recycle()

                view.name = title ?: ""
                // SRC_IN replaces the drawable's colors with the chosen color while keeping its
                // shape, so the whole progress drawable takes that tint.
                view.progressBar.progressDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color!!, BlendModeCompat.SRC_IN))
            }
        }

    }

}
