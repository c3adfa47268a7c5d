/*
 * Shows the current year with total earnings and mission count, starting from default resource
 * strings until a caller sets the values. Each setter formats its number into the matching label
 * before storing it.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.utils.format.PriceFormatter
import java.util.Calendar
import java.util.Currency
import java.util.Locale

class CtkStatisticsCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val yearLabelTv by bindView<TextView>(R.id.year_label_tv)
    private val earningsTv by bindView<TextView>(R.id.total_earnings_tv)
    private val missionsCountTv by bindView<TextView>(R.id.total_missions_tv)

    private val formatter = PriceFormatter()

    init {
        inflate(context, R.layout.view_ctk_stat_card, this)
        // The year is read once at construction and does not change while the view lives.
        yearLabelTv.text = Calendar.getInstance().get(Calendar.YEAR).toString()
        earningsTv.text= context.getString(R.string.statistics_default_earnings)
        missionsCountTv.text= context.getString(R.string.statistics_default_misssions_count)
    }

    var earnings: Float = 0f
        set(value) {
            // The currency is fixed to the one for Locale.FRANCE, the euro, whatever the device
            // locale.
            earningsTv.text = formatter.formatCentsWithCurrency(value, Currency.getInstance(Locale.FRANCE), true)
            field = value
        }

    var missions: Int = 0
        set(value) {
            // The count both picks the plural form and fills the number into the string, so 1 and
            // 5 can use different wording.
            missionsCountTv.text = resources.getQuantityString(R.plurals.statistics_missions_count, value,value)
            field = value
        }
}
