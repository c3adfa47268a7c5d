/*
 * Shows one payment: it reads the payment from the launch intent, injects a presenter built for
 * it, and lists the related invoices with totals excluding and including VAT. onCreate injects,
 * sets up the list and then calls attachView. onStart then calls presenter.attach, so invoices are
 * fetched again each time the screen starts, and onDestroy calls detach. Amounts are formatted in
 * cents, in the currency of Locale.FRANCE.
 */
package com.caldabex.android.driver.invoices.payments.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityPaymentDetailBinding
import com.caldabex.android.driver.mission.detail.invoice.InvoiceAdapter
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class PaymentDetailActivity : ViewBindingActivity<ActivityPaymentDetailBinding>(), PaymentDetailView {

    companion object Launcher {
        /**
         * Stores the payment under "extra:payment", the same key onCreate reads back, so launching
         * through this keeps the two in step.
         */
        fun createIntent(context: Context, payment: Payment) =
            Intent(context, PaymentDetailActivity::class.java).apply {
                putExtra("extra:payment", payment)
            }
    }

    @Inject
    lateinit var presenter: PaymentDetailPresenter

    /**
     * Created with the activity, so it already exists when setupRecyclerView attaches it.
     */
    private val adapter = InvoiceAdapter(Currency.getInstance(Locale.FRANCE))

    private lateinit var payment: Payment

    override fun createBinding(): ActivityPaymentDetailBinding = ActivityPaymentDetailBinding.inflate(layoutInflater)

    private fun setupRecyclerView() {
        with(binding.relatedInvoicesRv) {
            layoutManager = LinearLayoutManager(this@PaymentDetailActivity)
            adapter = this@PaymentDetailActivity.adapter
        }
    }

    /**
     * Amounts arrive as whole cents in an Int and are converted to Float for
     * formatCentsWithCurrency.
     */
    override fun showTotalAmounts(amountVatNotIncl: Int, amountVatIncl: Int) {
        val priceFormatter = PriceFormatter()
        val currency = Currency.getInstance(Locale.FRANCE)
        val priceVatIncl = priceFormatter.formatCentsWithCurrency(amountVatIncl.toFloat(), currency, true)
        val priceNotVatIncl =
            priceFormatter.formatCentsWithCurrency(amountVatNotIncl.toFloat(), currency, true)
        binding.amountWithoutVatTv.text = getString(R.string.invoicedetail_total_amount_without_vat, priceNotVatIncl)
        binding.amountTv.text = getString(R.string.invoices_total_amount_with_vat, priceVatIncl)
    }

    override fun showRelatedInvoices(invoices: List<Invoice>) {
        // The invoice group becomes visible only once results arrive, including an empty list, and
        // the count shows the list size.
        binding.relatedInvoicesGroup.setVisible(true)
        adapter.submitItems(invoices)
        binding.relatedInvoicesCountTv.text = invoices.size.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and the cast throw if the activity was started without extras or without a
        // Payment under this key.
        this.payment = intent.extras!!["extra:payment"] as Payment
        setupPrimaryToolbar(payment.reference)
        (application as App)
            .sessionComponent!!
            .getPaymentDetailsPresenter(PaymentDetailModule(payment))
            .inject(this)

        // The list is set up before attach in onStart can deliver invoices into the adapter.
        setupRecyclerView()
        // The view is attached here, before onStart triggers the fetch, so the first results have
        // a screen to reach.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // detach runs before super.onDestroy, disposing the fetch and clearing the view so no
        // results reach a destroyed activity.
        presenter.detach()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each start disposes any earlier fetch inside attach and begins a new one.
        presenter.attach()
    }
}
