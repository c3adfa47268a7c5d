/*
 * Acts as a text field that opens a 24-hour TimePickerDialog when tapped. The chosen hour and
 * minute are stored in time, whose setter writes the formatted text into the field.
 */
package com.caldabex.android.driver.view

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.utils.format.TimeTextFormatter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import org.joda.time.LocalTime

class TimePickerInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {
    val inputEditText by bindView<TextInputEditText>(R.id.input_et)
    private val formatter = TimeTextFormatter(context)

    var time: LocalTime? = null
        set(value) {
            field = value
            // The time is placed on today's date, because the formatter takes a Date. Setting null
            // leaves the old text in place.
            value?.let { inputEditText.setText(formatter.formatColored(it.toDateTimeToday().toDate())) }
        }

    init {
        LinearLayout.inflate(context, R.layout.view_date_or_time_picker_input, this)
        isErrorEnabled = true
        inputEditText.setOnClickListener { showTimePicker() }
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val dialogListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            time = LocalTime(hour, minute)
        }
        // The dialog starts at the stored time, or at the current clock time when none is stored.
        // The final true selects the 24-hour view.
        TimePickerDialog(
            context!!, R.style.PickerDialogTheme, dialogListener,
            time?.hourOfDay ?: calendar.get(Calendar.HOUR_OF_DAY), time?.minuteOfHour ?: calendar.get(Calendar.MINUTE), true
        ).show()
    }
}
