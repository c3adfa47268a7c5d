/*
 * Billing information screen: a toolbar with a close icon, two styled text blocks and a contact
 * button. Each text block is a longer string resource in which shorter phrase resources are
 * located with `indexOf` and decorated with spans. In the second block the billing company name is
 * underlined, coloured and clickable. That link calls the same `contactBillingCompany` as the
 * button, which passes that company string to `IntentUtils.sendEmail`. Other screens open it
 * through `createIntent`.
 */
package com.caldabex.android.driver.invoices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityInvoiceInfoBinding
import com.caldabex.android.driver.utils.IntentUtils

class InvoiceInfoActivity : ViewBindingActivity<ActivityInvoiceInfoBinding>() {

    override fun createBinding(): ActivityInvoiceInfoBinding {
        return ActivityInvoiceInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            getString(R.string.invoice_info_title), null, ContextCompat.getColor(
                this, R.color.primary
            ), true,
            R.drawable.ic_close_24dp
        )
        setupBillingInstructionText()
        setupAccountingAvailabilityText()
        binding.contactButton.setOnClickListener { contactBillingCompany() }
    }

    fun contactBillingCompany() {
        // The same company string is the clickable phrase in the accounting text, so the link and
        // the button send identical content.
        val emailContent: String = getString(R.string.billing_info_billied_company)
        IntentUtils.sendEmail(this, emailContent)
    }

    private fun setupBillingInstructionText() {
        val billingInstructionText: String = getString(R.string.billing_info_billing_instruction_body)
        val serviceInvoicesText: String = getString(R.string.billing_info_service_invoices)
        val additionalInvoicesText: String = getString(R.string.billing_info_additional_invoices)
        val creditNoteText: String = getString(R.string.billing_info_credit_notes)
        val bcolor: Int = ContextCompat.getColor(this, R.color.pink)
        val bcolor2: Int = ContextCompat.getColor(this, R.color.blue)
        val billingInstructionSpan: Spannable = SpannableString(billingInstructionText)
        // Each phrase must appear verbatim in the body in the current locale. If it is missing,
        // `indexOf` gives -1 and `setSpan` rejects the negative start. For example, a phrase of
        // length 16 found at index 5 is coloured over [5, 21).
        var startIndex: Int = billingInstructionText.indexOf(serviceInvoicesText)
        var endIndex: Int = startIndex + serviceInvoicesText.length
        // The service-invoices phrase uses the blue colour; the additional-invoices and
        // credit-note phrases below both use the pink colour.
        var blueSpan: ForegroundColorSpan = ForegroundColorSpan(bcolor2)
        billingInstructionSpan.setSpan(
            blueSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startIndex = billingInstructionText.indexOf(additionalInvoicesText)
        endIndex = startIndex + additionalInvoicesText.length
        // A fresh span object is needed for each range: setting an instance already attached to
        // this Spannable would move it rather than add a second one.
        blueSpan = ForegroundColorSpan(bcolor)
        billingInstructionSpan.setSpan(
            blueSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startIndex = billingInstructionText.indexOf(creditNoteText)
        endIndex = startIndex + creditNoteText.length
        val redSpan: ForegroundColorSpan = ForegroundColorSpan(bcolor)
        billingInstructionSpan.setSpan(redSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.billingInstructionTv.setText(billingInstructionSpan)
    }

    private fun setupAccountingAvailabilityText() {
        val bcolor: Int = ContextCompat.getColor(this, R.color.blue)
        val accountingAvailabilityText: String = getString(R.string.billing_info_accounting_availaibility_body)
        val companyNameText: String = getString(R.string.billing_info_billied_company)
        // Only the first occurrence of the company name is styled and made clickable.
        val sIndex: Int = accountingAvailabilityText.indexOf(companyNameText)
        val eIndex: Int = sIndex + companyNameText.length
        val spanStr: Spanned =
            SpannableStringBuilder(accountingAvailabilityText).apply {
                // Three spans share one range: underline, click handler and colour.
                setSpan(UnderlineSpan(), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        contactBillingCompany()
                    }
                }, sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(bcolor), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        // Without `LinkMovementMethod` the `TextView` does not dispatch taps to the
        // `ClickableSpan`, so `onClick` would never run.
        binding.accountingAvailabilityTv.setMovementMethod(LinkMovementMethod.getInstance())
        binding.accountingAvailabilityTv.setText(spanStr)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InvoiceInfoActivity::class.java)
        }
    }
}
