/*
 * Holds one driver row's views. bind fills in the name and the phone number in international
 * format, and the adapter reads and writes the radio button's checked state through isChecked and
 * setChecked to track selection.
 */
package com.caldabex.android.driver.booking.pickdriver

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter

class DriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val radioButton: RadioButton = itemView.findViewById(R.id.radio)
    private val fullNameView: TextView = itemView.findViewById(R.id.shipper_fullname_tv)
    private val phoneView: TextView = itemView.findViewById(R.id.shipper_phone_tv)

    fun bind(driver: Driver, phoneFormatter: PhoneNumberFormatter) {
        fullNameView.text = driver.fullName
        phoneView.text = phoneFormatter.formatInternational(driver.phone)
    }

    fun isChecked() = radioButton.isChecked

    fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }
}
