/*
 * Adds a date field to a text input layout. A tap on the inflated edit text opens a
 * DatePickerDialog that starts on the current date, or on today when there is none, and does not
 * allow days before now. The picked day is stored as a Joda LocalDate and shown through the date
 * formatter.
 */
package com.caldabex.android.driver.view

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import org.joda.time.LocalDate

/* This View  is used to pick a date from a date picker */

class DatePickerInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {

    // UI fields

    val editText: TextInputEditText by lazy {
        findViewById<TextInputEditText>(R.id.input_et)
    }

    // fields

    private val dateFormatter: DateTextFormatter = DateTextFormatter(context)

    /**
     * Setting the date also rewrites the field text, so the stored value and the shown text stay
     * in sync.
     */
    var date: LocalDate? = null
        set(value) {
            field = value
            editText.setText(dateFormatter.formatDayHeader(value,null))
        }

    // init

    init {
        LinearLayout.inflate(context, R.layout.view_date_or_time_picker_input, this)
        setErrorEnabled(true)

        editText.setOnClickListener {
            showDatePicker()
        }
    }

    // Methods

    private fun showDatePicker() {
        var year: Int
        var month: Int
        var day: Int
        val datePickerDialog: DatePickerDialog

        // This single Calendar instance supplies both today's defaults and the minimum selectable
        // time.
        val instance = Calendar.getInstance()

        // date picker dialog
        val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            applyPickedDate(
                year,
                month,
                dayOfMonth
            )
        }

        year = date?.year ?: instance.get(Calendar.YEAR)
        // the picker expects a zero-based month
        month = date?.let { it.monthOfYear - 1 } ?: instance.get(Calendar.MONTH)
        // When a date is already set, the dialog opens on it; otherwise it opens on today.
        day = if (date != null)
            date!!.dayOfMonth
        else
            instance.get(Calendar.DAY_OF_MONTH)

        datePickerDialog = DatePickerDialog(
            context, R.style.PickerDialogTheme,
            listener, year, month, day
        )

        // dates before now cannot be picked
        datePickerDialog.datePicker.minDate = instance.time.time

        // The call returns at once; the chosen date arrives later through the listener, which
        // calls applyPickedDate.
        datePickerDialog.show()
    }

    private fun applyPickedDate(year: Int, month: Int, dayOfMonth: Int) {
        // The picker gives a zero-based month, and Joda months start at 1: picker month 11 becomes
        // 12, December.
        date = LocalDate(year, month + 1, dayOfMonth)
        editText.setText(dateFormatter.formatDayHeader(date, null))
    }
}
