/*
 * Shows one invoice passed in the launching intent: its own card, the mission it belongs to,
 * billing totals before and with VAT, and the mission's other invoices. onCreate reads the
 * invoice, builds the presenter through the session subcomponent, attaches itself as the view,
 * then asks for billing and mission data. The presenter answers through the InvoiceDetailView
 * callbacks below, and onDestroy detaches it.
 */
package com.caldabex.android.driver.invoices.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityInvoiceDetailBinding
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.mission.detail.invoice.InvoiceAdapter
import com.caldabex.android.driver.mission.detail.invoice.InvoiceViewHolder
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class InvoiceDetailActivity :
    ViewBindingActivity<ActivityInvoiceDetailBinding>(),
    InvoiceDetailView, View.OnClickListener {

    /**
     * Set only by the inject call in onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var presenter: InvoiceDetailPresenter

    /**
     * Related invoices are formatted in the currency of the France locale, the euro, which matches
     * the totals in showBilling.
     */
    private val adapter = InvoiceAdapter(Currency.getInstance(Locale.FRANCE))

    /**
     * Read from the intent in onCreate; showBilling relies on it as the fallback source of totals.
     */
    private lateinit var invoice: Invoice

    private fun setupRecyclerView() {
        binding.relatedInvoicesRv.layoutManager = LinearLayoutManager(this)
        binding.relatedInvoicesRv.adapter = adapter
    }

    private fun setupViews() {
        setupRecyclerView()
        binding.showMissionDetailBtn.setOnClickListener(this)
    }

    /**
     * Builds a route line such as "Lyon > Paris" from the pickup and delivery address names.
     */
    override fun showMission(mission: Mission) {
        binding.missionRefTv.text = mission.reference
        binding.missionFromToTv.text = mission.pickup.address.name +
            " > " +
            mission.delivery.address.name
    }

    override fun hideRelatedInvoices() {
        binding.relatedInvoicesGroup.setVisible(false)
    }

    override fun showBilling(billing: Billing) {

        val currency = Currency.getInstance(Locale.FRANCE)
        val priceFormatter = PriceFormatter()

        // The presenter has already removed this invoice from billing.invoices, so an empty list
        // means no other invoices; the totals then fall back to this invoice's own amounts,
        // otherwise the billing-wide totals are used.
        val invoicesAmount = if (billing.invoices.isNullOrEmpty()) invoice.amount.toFloat() else billing.invoicesAmount!!.toFloat()
        val invoicesWoVATAmount = priceFormatter.formatCentsWithCurrency(invoicesAmount, currency, true)
        binding.missionAmountTv.text = getString(R.string.invoicedetail_total_amount_without_vat, invoicesWoVATAmount)

        val invoicesVATIncludedAmount = if (billing.invoices.isNullOrEmpty()) invoice.vatIncludedAmount.toFloat() else billing.invoicesVatIncludedAmount!!.toFloat()
        val invoicesWVATAmount = priceFormatter.formatCentsWithCurrency(invoicesVATIncludedAmount, currency, true)
        binding.missionAmountVatIncludedTv.text = getString(R.string.invoices_total_amount_with_vat, invoicesWVATAmount)
    }

    /**
     * The presenter calls this around every load, so a future indicator would be driven from here.
     */
    override fun setLoading(active: Boolean) {
        // No loading indicator on this screen
    }

    override fun openMissionDetail(missionUuid: String) {
        startActivity(MissionDetailActivity.createIntentByUuid(this, missionUuid))
    }

    /**
     * Only the mission detail button registers this listener; the presenter answers by calling
     * openMissionDetail with the invoice's mission uuid.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.show_mission_detail_btn -> {
                firebaseAnalyticsTracker.trackEvent(R.string.fa_event_billing_mission_detail)
                presenter.onMissionDetailClicked()
            }
        }
    }

    /**
     * The count shown is the size of the list after the current invoice was excluded, e.g. three
     * invoices on the mission show 2.
     */
    override fun showRelatedInvoices(invoices: List<Invoice>) {

        binding.relatedInvoicesGroup.setVisible(true)

        adapter.submitItems(invoices)

        binding.relatedInvoicesCountTv.text = invoices.size.toString()
    }

    /**
     * Order matters: the invoice must be read before injection because the module needs it, views
     * must be set up before data can arrive, and attachView must precede the loads or their
     * results would be dropped by the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only intents built by createIntent carry this extra; any other launch fails here.
        invoice = intent.extras!![EXTRA_INVOICE] as Invoice

        (application as App)
            .sessionComponent!!
            .getInvoiceDetailPresenter(InvoiceDetailModule(invoice))
            .inject(this)

        setupPrimaryToolbar(invoice.reference)

        setupViews()

        presenter.attachView(this)

        presenter.loadBilling()

        // Same mission uuid that loadBilling reads from the invoice, so both requests concern one
        // mission.
        presenter.loadMission(invoice.mission!!.uuid!!)

        // Fills the invoice card synchronously from the intent data, independent of the two
        // requests.
        bindInvoice(invoice)
    }

    /**
     * Detaching first clears the view and disposes pending requests, so no callback reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun createBinding(): ActivityInvoiceDetailBinding {
        return ActivityInvoiceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reuses the related-invoices row holder to render this invoice into the included card view.
     */
    fun bindInvoice(invoice: Invoice) {
        InvoiceViewHolder(binding.invoiceView, Currency.getInstance(Locale.FRANCE)).bind(invoice)
    }

    companion object {

        private const val EXTRA_INVOICE = "extra: invoice"

        fun createIntent(context: Context, invoice: Invoice): Intent {
            return Intent(context, InvoiceDetailActivity::class.java)
                .putExtra(EXTRA_INVOICE, invoice)
        }
    }
}
