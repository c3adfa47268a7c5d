/*
 * Wraps a two-thumb range slider with a title, unit labels, min and max value labels and an error
 * line, and keeps both thumbs inside 0 to maxAuthorizedValue. The init block reads XML attributes,
 * sets the slider's range, places the thumbs through adjustRange, then attaches the change
 * listener. The listener snaps each thumb position to stepValue and writes it to the labels
 * through the minValue and maxValue setters. The getters read the thumbs directly, so the labels
 * and the getters can differ. onSeekBarChange fires only when a touch ends.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.extensions.bindView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.text.NumberFormat

class CtkRangeSeekBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTv by bindView<TextView>(R.id.title_tv)
    private val valueTv by bindView<TextView>(R.id.value_tv)
    private val valueMinTv by bindView<TextView>(R.id.value_min_tv)
    private val errorTv by bindView<TextView>(R.id.error_tv)
    private val unitTv by bindView<TextView>(R.id.unit_tv)
    private val unitMinTv by bindView<TextView>(R.id.unit_min_tv)
    private val rangeSeekBar by bindView<RangeSeekBar>(R.id.rangeSeekBar)

    var title: String = ""
        set(value) {
            field = value
            titleTv.text = value
        }
    var unit: String = ""
        set(value) {
            field = value
            unitTv.text = value
            unitMinTv.text = value
        }
    var stepValue: Int =1
    /**
     * Upper bound given to setRange and the reference for adjustRange's wider end gap; it is not
     * read from attributes.
     */
    var maxAuthorizedValue:Int = 1320
    var minAuthorizedValue:Int = 0
    var onSeekBarChange: () -> Unit = {}


    init {
        inflate(context, R.layout.layout_ctk_range_seekbar, this)
        val customAttrs = attrs?.let {
            context?.obtainStyledAttributes(it, StyleableAttrs.seekBarAttrs)
        }
        customAttrs?.run {
            // Index 0 only feeds the maxValue setter, which changes the label text and not
            // maxAuthorizedValue or the thumb.
            maxValue = getInt(0, maxAuthorizedValue)
            title = getString(3) ?: ""
            unit = getString(4) ?: ""
            stepValue = getInt(2, 1)
            recycle()
        }
        // The range is applied once here, so changing either authorized bound later has no effect
        // on the slider.
        rangeSeekBar.setRange(minAuthorizedValue.toFloat(), maxAuthorizedValue.toFloat())
        // The listener is attached below, so this initial placement does not pass through
        // onRangeChanged.
        adjustRange(minAuthorizedValue,maxAuthorizedValue)
        // Visibility is decided once from the attribute value; setting unit later does not show or
        // hide these labels.
        unitTv.visibility = if (unit.isEmpty()) View.GONE else View.VISIBLE
        unitMinTv.visibility = if (unit.isEmpty()) View.GONE else View.VISIBLE
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
                onSeekBarChange()

            }

            override fun onRangeChanged(seekBar: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                // Snapped values go only to the labels; the thumbs stay where the user left them.
                minValue = snapToStep(min)
                maxValue = snapToStep(max)
            }
        })
    }

    // Keeps a minimum gap between the two thumbs, wider at the upper bound
    fun adjustRange(min:Int,max:Int){
        val minValue = max - min
        // Gaps of at least 5 are kept as given, or at least 10 when the right thumb is at the
        // upper bound: (100, 110) is applied unchanged.
        if((minValue >= 5 && max != maxAuthorizedValue) || (max == maxAuthorizedValue && minValue >= 10)){
           rangeSeekBar.setProgress(min.toFloat(),max.toFloat())
            return
        }
        // From 0 the right thumb is pushed to 10: (0, 3) becomes (0, 10).
        if(min == 0 && minValue<10){
            rangeSeekBar.setProgress(min.toFloat(),(min+10).toFloat())
            return
        }
        // At the upper bound the left thumb is pulled back: with 1320, (1315, 1320) becomes (1310,
        // 1320).
        if(max == maxAuthorizedValue && minValue < 10){
            rangeSeekBar.setProgress((max-10).toFloat(),max.toFloat())
            return
        }
        // Otherwise the right thumb moves up to a gap of 5 while it stays in range: (100, 102)
        // becomes (100, 105).
        if((min+5) <= maxAuthorizedValue && minValue<5){
            rangeSeekBar.setProgress(min.toFloat(),(min+5).toFloat())
            return
        }
        // Reached only when min + 5 exceeds the bound: (1318, 1319) becomes (1314, 1319).
        rangeSeekBar.setProgress((max-5).toFloat(),max.toFloat())


    }

    fun snapToStep(value: Float): Int{
        // toInt truncates before integer division, so 47.8 with step 5 gives 47 / 5 * 5 = 45.
        return (value.toInt()/stepValue) * stepValue
    }

    fun showError(message: String) {
        errorTv.setVisible(true)
        errorTv.text =message
    }

    fun clearError(){
        errorTv.setVisible(false)
    }

    var maxValue: Int
        get() {
            val rightThumbPosition = rangeSeekBar.rightSeekBar.progress
            // A right thumb below 1 reports 1 instead of 0.
            return if (rightThumbPosition.toInt() > 0) {
                snapToStep(rightThumbPosition)
            } else 1
        }
        set(value) {
            // Labels never show less than 10; the thumb itself is not moved.
            val finalValue = if (value <= 10) 10 else value
            valueTv.text = NumberFormat.getInstance().format(finalValue)
        }
    var minValue: Int
        get() {
            val minValue = rangeSeekBar.leftSeekBar.progress
            return snapToStep(minValue)
        }
        set(value) {
            // With the default bound, label values above 1310 show as 1310.
            val finalValue = if (value >= maxAuthorizedValue-10) (maxAuthorizedValue-10) else value
            valueMinTv.text = NumberFormat.getInstance().format(finalValue)
        }
}
