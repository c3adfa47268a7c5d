/*
 * Shows a mission's billing page. The presenter loads a Billing and calls showBilling, which picks
 * between the fare-and-lines layout and the invoice layout, decides whether the be-paid panel
 * appears, and decides whether a multi-invoice total is shown. The mission comes from the fragment
 * arguments and must be read in onViewCreated before the Dagger subcomponent is built and the
 * presenter is attached. Loading starts in onStart and again on mission changes, and the presenter
 * is detached when the view is destroyed.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.PodState
import com.caldabex.android.driver.databinding.FragmentMissionBillingBinding
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.mission.detail.invoice.InvoiceAdapter
import com.caldabex.android.driver.mission.detail.line.LineAdapter
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.utils.IntentUtils
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency
import javax.inject.Inject

class BillingFragment : BaseMissionDetailFragment<FragmentMissionBillingBinding>(), BillingView {
    companion object {
        /**
         * Stores the mission under the same key that onViewCreated reads back, so the fragment
         * cannot be set up without it.
         */
        fun newInstance(mission: Mission) = BillingFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg:mission", mission)
            }
        }
    }

    @Inject
    lateinit var presenter: BillingPresenter

    @Inject
    lateinit var trackingManager: MissionStatusHelper

    private lateinit var mission: Mission

    private var linesAdapter: LineAdapter? = null

    private var invoicesAdapter: InvoiceAdapter? = null

    private val amountFormatter = PriceFormatter()

    /**
     * Builds a fresh InvoiceAdapter with the billing currency on every call, so repeated
     * showBilling calls replace the adapter rather than reuse it.
     */
    private fun bindInvoices(billing: Billing) {
        invoicesAdapter = InvoiceAdapter(currency = billing.currency)
        val invoicesRecyclerView = binding.invoicesRv
        invoicesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = invoicesAdapter
        }
    }

    private fun bindLines(currency: Currency) {
        linesAdapter = LineAdapter(currency)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            RecyclerView.VERTICAL
        )
        val horizontalDivider = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.divider
        )
        dividerItemDecoration.setDrawable(horizontalDivider!!)

        val linesRecyclerView = binding.linesRv
        linesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The guard stops dividers from piling up, because showBilling can run several times
            // on the same list (from onStart and from mission changes).
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
            adapter = linesAdapter
        }
    }

    @Suppress("DEPRECATION")
    private fun showBillingInstructions() {
        val contactMail = getString(R.string.contact_email_billing)
        val textBePaid = getString(R.string.missiondetail_billing_to_be_paid_info, contactMail)

        val blue = ContextCompat.getColor(requireContext(), R.color.blue)
        // Finds the first occurrence of the address in the formatted message, and both spans cover
        // that range; for example, a 20-character address found at index 35 spans 35 to 55, end
        // exclusive.
        val startMailAt = textBePaid.indexOf(contactMail)
        val endMailAt = startMailAt + contactMail.length

        val spanticle = SpannableString(textBePaid)
        spanticle.setSpan(
                EmailSpan(
                        contactMail,
                        startMailAt,
                        endMailAt,
                        blue
                ),
                startMailAt,
                endMailAt,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanticle.setSpan(
                ForegroundColorSpan(blue),
                startMailAt,
                endMailAt,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        with(getBePaidBinding()) {
            // Swaps the generic instruction text for the message that carries the clickable
            // address.
            billingMoreInfo.billingInstructionTv.setVisible(false)
            bePaidInfoTv.apply {
                setVisible(true)
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the
                // address would be colored but not tappable.
                movementMethod = LinkMovementMethod.getInstance()
                text = spanticle
            }
        }
    }

    class EmailSpan(private val email: String,
                    start: Int,
                    end: Int,
                    textColor: Int) : ClickableSpan() {

        /**
         * Tapping the address passes it to IntentUtils.sendEmail along with the tapped view's
         * context.
         */
        override fun onClick(widget: View) {
            IntentUtils.sendEmail(widget.context, email)
        }
    }

    private fun bindInvoicesSection(billing: Billing) {
        bindInvoices( billing )
        // Items are submitted only when the invoice list is non-null, and the list is shown only
        // when it has at least one entry.
        billing.invoices?.let { invoicesAdapter?.submitItems(it) }

        binding.invoicesRv.setVisible(!billing.invoices.isNullOrEmpty())
    }

    private fun bindLinesSection(billing: Billing) {
        val binding = binding
        bindLines( billing.currency )
        linesAdapter?.submitItems(billing.lines)
        val lines = binding.linesRv
        lines.setVisible(billing.lines.isNotEmpty())
        lines.isNestedScrollingEnabled = false
    }

    /**
     * Turns the be-paid panel into its pending-invoice form: the instructions with a mail link and
     * the pending notice are shown, while the expandable header, its body and the divider are
     * hidden.
     */
    private fun showPendingInvoice() {
        showBillingInstructions()

        with(getBePaidBinding()){
            pendingInvoiceInfo.root.setVisible(true)
            expansionHeader.setVisible(false)
            expansionLayout.setVisible(false)
            divider.setVisible(false)
        }
    }

    /**
     * Passing null hides the fare block and its white triangle; a non-null billing shows them and
     * formats its price with its currency.
     */
    private fun bindFare(billing: Billing?) = with(binding) {
        val isDisplayed = billing != null
        yourFareLayout.setVisible(isDisplayed)
        triangleViewWhite.setVisible(isDisplayed)
        billing?.let {
            fareWithoutVatTv.text = amountFormatter.formatCentsWithCurrency(
                    it.price.toFloat(), it.currency,true)
        }
    }

    private fun bindTotal(billing: Billing) = with(binding) {
        // The total block needs at least two invoices. With 2 it shows the VAT-included and
        // VAT-excluded sums; with 0, 1 or null invoices it is hidden and the method returns early.
        val size = billing.invoices?.size ?: 0
        val hasMultipleInvoice = size > 1
        triangleView.setVisible(hasMultipleInvoice)
        totalPaymentLayout.setVisible(hasMultipleInvoice)
        if (!hasMultipleInvoice) return@with
        amountTv.text = amountFormatter.formatStyledPrice(
                requireContext(),
                billing.invoicesVatIncludedAmount!!.toFloat(),
                billing.currency.toString(),
                showDecimal = true,
                vatIncluded = true)
        amountWithoutVatTv.text = amountFormatter.formatStyledPrice(
                requireContext(),
                billing.invoicesAmount!!.toFloat(),
                billing.currency.toString(),
                showDecimal = true,
                vatIncluded = false
        )
    }

    private fun getBePaidBinding() = binding.bePaidInfo

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentMissionBillingBinding {
        return FragmentMissionBillingBinding::inflate
    }

    override fun showBilling(billing: Billing) {
        // The be-paid panel starts visible only when proof of delivery is not AVAILABLE and the
        // mission is not CANCELED; the status and invoice checks below can only switch it on.
        var showBePaidInfo =
                mission.proofOfDelivery?.state != PodState.AVAILABLE &&
                        mission.state != MissionState.CANCELED
        // Status is compared by label resource, so any advancement that resolves to the
        // WAITING_BILLING label forces the pending-invoice panel.
        if ((trackingManager.resolveStatus(mission).labelRes
                        == MissionStatusHelper.MissionAdvancement.WAITING_BILLING.labelRes)) {
            showBePaidInfo = true
            showPendingInvoice()
        }

        // Without invoices, the fare and price lines are shown. With invoices, both are hidden,
        // and each PENDING invoice switches the panel on and runs showPendingInvoice again.
        if (billing.invoices.isNullOrEmpty()) {
            bindLinesSection(billing)
            bindFare(billing)
        } else {
            bindFare(null)
            binding.linesRv.setVisible(false)
            billing.invoices.forEach {
                if (it.state == ApiInvoice.InvoiceState.PENDING) {
                    showBePaidInfo = true
                    showPendingInvoice()
                }
            }
        }
        getBePaidBinding().root.setVisible(showBePaidInfo)

        // Runs after the visibility decision in both branches, so the invoice list and the total
        // always reflect this billing.
        bindInvoicesSection(billing)
        bindTotal(billing)

        // Runs last so it overrides the earlier steps: a canceled mission with no invoiced amount
        // hides the fare and the be-paid panel, and shows the cancelled-invoice label in the
        // default typeface.
        if (mission.state == MissionState.CANCELED && billing.invoicesAmount == null) {
            with(binding) {
                fareWithoutVatTv.setVisible(false)
                missiondetailBillingInvoiceTv.text = getString(R.string.missiondetail_billing_invoice_cancelled)
                missiondetailBillingInvoiceTv.typeface = Typeface.DEFAULT
                triangleViewWhite.setVisible(false)
                getBePaidBinding().root.setVisible(false)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching disposes the pending load and clears the view, so no result reaches a
        // destroyed binding.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts, which is after onViewCreated has attached the
        // presenter.
        presenter.loadBilling()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the mission must be read before BillingModule is built, and
        // injection must happen before attach.
        mission = requireArguments().getParcelable("arg:mission")!!
        getMissionActivity()!!.mMissionDetailComponent
            .createDetailsSubcomponent(BillingModule(mission))
            .inject(this)
        presenter.attach(this)
    }

    override fun onMissionChange(mission: Mission) {
        // Updates the fragment's own copy, which showBilling reads, then reloads through the
        // presenter.
        this.mission = mission
        presenter.loadBilling()
    }
}
