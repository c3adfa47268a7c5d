/*
 * Shows a main count with a title, two options drawn as progress bars scaled against that count,
 * and an optional third option shown as plain text. Each option value setter copies the current
 * mainValue into the option's maxProgress, so mainValue must be set before the option values. The
 * third option starts hidden and appears once its title is set.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView

class CtkMetricCard @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val mainCountTv: TextView by bindView(R.id.count_tv)
    private val mainLabelTv: TextView by bindView(R.id.label_tv)

    private val option1Pcv: CtkProgressCountView by bindView(R.id.option1_pcv)
    private val option2Pcv: CtkProgressCountView by bindView(R.id.option2_pcv)

    private val option3Layout: View by bindView(R.id.option3_layout)
    private val option3LabelTv: TextView by bindView(R.id.option3_label_tv)
    private val option3CountTv: TextView by bindView(R.id.option3_count_tv)

    var mainTitle: String
        get() = mainLabelTv.text.toString()
        set(value) {
            mainLabelTv.text = value
        }

    /**
     * The value is parsed back from the displayed text, so the getter throws NumberFormatException
     * if that text is not an integer.
     */
    var mainValue: Int
        get() = mainCountTv.text.toString().toInt()
        set(value) {
            mainCountTv.text = value.toString()
        }

    var option1Title: String
        get() = option1Pcv.name
        set(value) {
            option1Pcv.name = value
        }


    var option1Value: Int
        get() = option1Pcv.progress
        set(value) {
            // This uses mainValue as the bar's maximum. For example, with mainValue 10 and value
            // 4, the bar gets 40 percent; a value above 10 makes CtkProgressCountView throw.
            option1Pcv.maxProgress = mainValue
            option1Pcv.progress = value
        }

    var option2Title: String
        get() = option2Pcv.name
        set(value) {
            option2Pcv.name = value
        }

    var option2Value: Int
        get() = option2Pcv.progress
        set(value) {
            option2Pcv.maxProgress = mainValue
            option2Pcv.progress = value
        }

    var option3Title: String
        get() = option3LabelTv.text.toString()
        set(value) {
            option3LabelTv.text = value
            // Setting the title is what shows option 3; setting only option3Value leaves it
            // hidden.
            showOption3()
        }


    var option3Value: Int
        get() = option3CountTv.text.toString().toInt()
        set(value) {
            option3CountTv.text = value.toString()
        }


    init {
        inflate(context, R.layout.view_ctk_progress_stat_card, this)
        hideOption3()
    }

    fun hideOption3() {
        option3Layout.visibility = View.GONE
    }

    fun showOption3() {
        option3Layout.visibility = View.VISIBLE
    }

}
