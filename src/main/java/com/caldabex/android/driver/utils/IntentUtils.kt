/*
 * Starts system activities for writing an email or dialling a number.
 */
package com.caldabex.android.driver.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /** Some callers reach the same functions as IntentUtils.helper. */
    val helper: IntentUtils get() = this

    fun sendEmail(context: Context, email: String, subject: String? = null, body: String? = null) {
        // ACTION_SENDTO with mailto: data offers only email apps. The recipient goes in
        // EXTRA_EMAIL, and a null subject or body adds no extra.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            body?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }
        context.startActivity(intent)
    }

    fun dialPhone(context: Context, phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
