/*
 * Validates phone numbers and formats them as E.164 or international strings through
 * libphonenumber's PhoneNumberUtil. Numbers are parsed against a region code. When parsing fails,
 * the formatters return the input unchanged, or an empty string for null.
 */
package com.caldabex.android.driver.utils.format

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class PhoneNumberFormatter(private val phoneUtil: PhoneNumberUtil) {

    /**
     * The region defaults to the device locale's country and is used to read numbers written
     * without a leading "+" country prefix.
     */
    private fun formatNumber(phoneNumber: String?, numberFormat: PhoneNumberUtil.PhoneNumberFormat, countryCode: String? = Locale.getDefault().country): String {
        return try {
            val parsedNumber = phoneUtil.parse(phoneNumber, countryCode)
            phoneUtil.format(parsedNumber, numberFormat)
        } catch (e: NumberParseException) {
            phoneNumber ?: ""
        } catch (e: IllegalStateException) {
            phoneNumber ?: ""
        }
    }

    /**
     * A number that cannot be parsed counts as invalid rather than throwing; a parsed number still
     * has to pass the library's validity check.
     */
    fun isValidNumber(phoneNumber: String, countryCode: String?): Boolean {
        return try {
            phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, countryCode))
        } catch (e: NumberParseException) {
            false
        }
    }

    /**
     * countryCodeName is passed to the parser as the region for numbers without an international
     * prefix.
     */
    fun formatE164(phoneNumber: String?, countryCodeName: String): String {
        return formatNumber(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164, countryCodeName)
    }

    fun formatInternational(phoneNumber: String?): String {
        return formatNumber(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }
}
