/*
 * Wraps a single-thumb slider with a title, a unit label, a formatted value label and an error
 * line, tinted in the app's blue. The init block reads XML attributes, sets the bar's max, starts
 * the thumb at the maximum, then attaches a listener. The listener maps each progress change to a
 * snapped value and writes it back through the value setter, which updates both the bar and the
 * label. onSeekBarChange fires only when a touch ends. The class is open for subclassing.
 */
package com.caldabex.android.driver.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.extensions.bindView
import java.text.NumberFormat

open class CtkSeekBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTv by bindView<TextView>(R.id.title_tv)
    private val valueTv by bindView<TextView>(R.id.value_tv)
    private val errorTv by bindView<TextView>(R.id.error_tv)
    private val unitTv by bindView<TextView>(R.id.unit_tv)
    private val seekBar by bindView<SeekBar>(R.id.seek_bar)

    var title: String = ""
        set(value) {
            field = value
            titleTv.text = value
        }
    var unit: String = ""

        set(value) {
            field = value
            unitTv.text = value
        }

    /**
     * Stored as read; the listener only uses it as the replacement for small progress values, it
     * never becomes the bar's lower limit.
     */
    var minValue: Int = 0
    var maxValue: Int = 100
    var stepValue: Int = 1
    var onSeekBarChange: () -> Unit = {}
    var value: Int
        get() = seekBar.progress
        set(value) {
            // Values of 1 or less become 1, so the bar and label never show 0.
            val finalValue = if (value <= 1) 1 else value
            seekBar.progress = finalValue
            valueTv.text = NumberFormat.getInstance().format(finalValue)
        }

    init {
        inflate(context, R.layout.layout_ctk_seekbar, this)
        val customAttrs = attrs?.let {
            context?.obtainStyledAttributes(it, StyleableAttrs.seekBarAttrs)
        }
        customAttrs?.run {
            // Indices follow StyleableAttrs.seekBarAttrs: 0 max, 1 min, 2 step, 3 title, 4 unit;
            // missing entries keep the defaults.
            maxValue = getInt(0, maxValue)
            minValue = getInt(1, minValue)
            title = getString(3) ?: ""
            unit = getString(4) ?: ""
            stepValue = getInt(2, 1)
            recycle()
        }
        seekBar.progress = 0
        // Applied while progress is 0 and before max is set; the next lines then overwrite
        // progress.
        seekBar.incrementProgressBy(stepValue)
        seekBar.max = maxValue
        seekBar.progress = maxValue
        unitTv.visibility = if (unit.isEmpty()) View.GONE else View.VISIBLE

        // Runs before the listener is attached, so this first value is written without a callback.
        value = maxValue
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBarInstance: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress of 10 or less jumps to minValue, then snaps down to a step: progress 47
                // with step 5 becomes 45, progress 8 with min 0 becomes 0 and then 1 in the
                // setter.
                val finalValue = if (progress <= 10) minValue else progress
                value = finalValue / stepValue * stepValue

            }

            override fun onStartTrackingTouch(seekBarInstance: SeekBar?) {}
            override fun onStopTrackingTouch(seekBarInstance: SeekBar?) {  onSeekBarChange() }
        })

        val parsedBlue =
            ContextCompat.getColor(context!!, R.color.blue)

        // SRC_IN keeps each drawable's shape and fills it with blue.
        seekBar.progressDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                parsedBlue,
                BlendModeCompat.SRC_IN
            )
        seekBar.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            parsedBlue,
            BlendModeCompat.SRC_IN
        )
    }

    fun animateTo(value: Int){
        // Each animated frame sets progress, which passes through onProgressChanged, so frames are
        // snapped and rewrite the label before the animation ends.
        val animator = ValueAnimator.ofInt(seekBar.progress, value)
        animator.addUpdateListener {
            seekBar.progress = it.animatedValue as Int
        }
        animator.start()
        valueTv.text = NumberFormat.getInstance().format(value)
    }
    fun showError(message: String) {
        errorTv.setVisible(true)
        errorTv.text =message
    }

    fun clearError(){
        errorTv.setVisible(false)
    }
}
