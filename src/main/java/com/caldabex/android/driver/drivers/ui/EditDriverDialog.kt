/*
 * Dialog for editing one driver's phone number, built on ButtonDialogFragment with a custom layout
 * and Cancel and Edit buttons. The driver is stored in the fragment arguments under "arg:driver",
 * read back in onCreate where it is required, and shown by name and number in onViewCreated. The
 * phone field is registered with a CountryCodePicker, which is loaded with the driver's full
 * number. Callers read phoneNumber and countryCode and can show an error through showPhoneError,
 * and all three need the views to exist first.
 */
package com.caldabex.android.driver.drivers.ui

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.utils.LocaleCountryResolver
import com.caldabex.android.driver.utils.format.TextHighlighter
import com.hbb20.CountryCodePicker

class EditDriverDialog : ButtonDialogFragment() {

    // Views
    private lateinit var mPhoneEt: EditText
    private lateinit var mCcp: CountryCodePicker

    // Attributes
    private lateinit var mDriver: Driver

    companion object {
        /**
         * A null driver is accepted here, but the !! in onCreate then throws, so a driver must be
         * supplied.
         */
        fun newInstance(driver: Driver?): EditDriverDialog = EditDriverDialog().also {
            it.arguments = Bundle().also { b ->
                b.putParcelable("arg:driver", driver)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disableDismissOnAction()
        mDriver = arguments?.getParcelable("arg:driver")!!
    }

    override fun getCustomLayoutRes(): Int {
        return R.layout.layout_edit_driver
    }

    override fun getButtonIds(): IntArray {
        // The button labels are string ids, in the order cancel then edit.
        return intArrayOf(R.string.all_action_cancel, R.string.all_action_edit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_message).text =
            TextHighlighter.highlight(
                context, R.string.drivers_dialog_edit_driver_explaination,
                mDriver.fullName, R.color.accent, true
            )
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.drivers_action_edit_number)
        setupViews(view)
        populateNumber(mDriver)
    }

    private fun setupViews(view: View) {
        mPhoneEt = view.findViewById(R.id.login_et)
        // The watcher formats the number as the user types.
        mPhoneEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        mCcp = view.findViewById(R.id.ccp)
        mCcp.changeDefaultLanguage(LocaleCountryResolver.getDefaultCountryLanguage())
        // Registering the field lets the picker combine its digits with the selected country.
        mCcp.registerCarrierNumberEditText(mPhoneEt)
    }

    private fun populateNumber(driver: Driver) {
        // This must run after setupViews, because mCcp is lateinit and assigned there.
        mCcp.setFullNumber(driver.phone)
    }

    val phoneNumber: String get() {
        // Returns the text as displayed, including any formatting characters the watcher inserted.
        return mPhoneEt.text.toString()
    }

    val countryCode: String get() {
        return mCcp.selectedCountryNameCode
    }

    fun showPhoneError(message: String?) {
        mPhoneEt.error = message
    }
}
