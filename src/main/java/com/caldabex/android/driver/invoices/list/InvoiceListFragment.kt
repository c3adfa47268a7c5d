/*
 * Shows the invoices of one state as a paged list with pull-to-refresh, and for pending invoices a
 * highlighted remaining total. onViewCreated reads the state from the arguments, injects the
 * presenter, wires the views, attaches itself and asks for page 0. The presenter answers through
 * showInvoices, showTotals, showLoading and openInvoice. The fragment owns the page counter and
 * the adapter, and the presenter gets the page number on each call. Row clicks go from the adapter
 * to this fragment, then to the presenter and back to openInvoice.
 */
package com.caldabex.android.driver.invoices.list

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.binding.FragmentInvoicesBinding
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class InvoiceListFragment : BindingFragment<FragmentInvoicesBinding>(), InvoiceListView, SwipeRefreshLayout.OnRefreshListener,
    InvoiceListAdapter.OnInvoiceClickListener {
    companion object InvoiceListFactory {
        private const val ARG_STATE = "arg:state"

        /**
         * Create the fragment only through this method: onViewCreated casts the stored argument to
         * a non-null state and fails without it.
         */
        fun newInstance(state: ApiInvoice.InvoiceState): InvoiceListFragment {
            val fragment = InvoiceListFragment()
            fragment.arguments = Bundle().apply { putSerializable(ARG_STATE, state) }
            return fragment
        }
    }

    @Inject lateinit var presenter: InvoiceListPresenter
    @Inject lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private lateinit var state: ApiInvoice.InvoiceState
    /**
     * Index of the next page to request. It goes up when a requested page arrives, so a failed page
     * is asked for again, and is 1 after a forced update, which loaded page 0.
     */
    private var page = 0
    private val adapter: InvoiceListAdapter = InvoiceListAdapter()

    override fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) -> FragmentInvoicesBinding
        = FragmentInvoicesBinding::inflate


    /**
     * Switches between the empty message and the list, and sets the message text only when the
     * empty view is shown.
     */
    private fun setEmptyVisible(visible: Boolean) {
        binding.emptyView.root.setVisible(visible)
        binding.recyclerView.setVisible(!visible)
        if (visible) {
            binding.emptyView.emptyTv.text = getString(R.string.invoicelist_no_content)
        }
    }

    private fun hideRemainingCount() {
        binding.remainingInvoicesTv.setVisible(false)
    }

    private fun setupViews() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener  {
            override fun onScrollChange(
                view: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Request the next page once scrolled down to the end of the content
                if (view.getChildAt(view.childCount - 1) != null) {
                    val childAt: View = view.getChildAt(view.childCount - 1)
                    // This fires when scrolling down reaches the bottom. With content 2000 px tall
                    // and a viewport of 800 px, a downward scroll ending at scrollY 1200 or more
                    // asks for the page. An empty list never pages.
                    if (scrollY >= childAt.measuredHeight - view.measuredHeight && scrollY > oldScrollY &&
                        adapter.itemCount != 0
                    ) {
                        // The page counter moves on when the page arrives, not when it is asked for.
                        presenter.loadPage(page)
                    }
                }
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InvoiceListFragment.adapter.apply { listener = this@InvoiceListFragment }
        }
    }

     override fun showLoading(active: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = active
    }

     override fun onInvoiceClick(invoice: Invoice) {
        presenter.onInvoiceSelected(invoice)

        // The event depends on the state: PAID gives the paid-invoice event, and any other state
        // gives the pending one.
        firebaseAnalyticsTracker?.logEvent(
            if (invoice.state == ApiInvoice.InvoiceState.PAID) R.string.fa_event_billing_select_paid_invoice else R.string.fa_event_billing_select_pending_invoice)
    }

     override fun showInvoices(invoices: List<Invoice>, forceUpdate: Boolean) {
        if (forceUpdate) {
            adapter.clearInvoices()
            // replaceInvoices redraws the whole list with notifyDataSetChanged, unlike the append
            // branch below.
            page = 1
            adapter.replaceInvoices(invoices)
        } else {
            // addInvoices does not notify, so the old count is kept as the insert start. With 20
            // rows and 10 new invoices, this notifies positions 20 to 29.
            val positionStart: Int = adapter.itemCount
            page++
            adapter.addInvoices(invoices)
            adapter.notifyItemRangeInserted(positionStart, invoices.size)
        }
        // This runs after either branch, so an empty first page or an empty refresh shows the
        // empty message.
        setEmptyVisible(adapter.itemCount == 0)
    }

    override fun onDestroyView() {
        // Detaching first cancels pending loads, so none reports to this view once it is
        // destroyed.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by newInstance and read before injection, because the module is built from it.
        state = (arguments?.getSerializable(ARG_STATE)) as ApiInvoice.InvoiceState
        ((requireActivity().application) as App).sessionComponent!!
            .getInvoicesFilterPresenter(InvoiceListModule(state))
            .inject(this)
        // Injection must come before setupViews and attachView, which use the lateinit presenter.
        // The views are wired before the first load so its results have a list to fill.
        setupViews()
        presenter.attachView(this)
        presenter.loadPage(page)
        // Only pending invoices show totals; other states hide the remaining-count text.
        if (state == ApiInvoice.InvoiceState.PENDING) {
            presenter.loadTotals()
        } else {
            hideRemainingCount()
        }
    }


     override fun showTotals(invoicesCount: Int, invoicesAmount: Int) {
        val invoicesTotalAmount = getString(R.string.invoices_total_amount_with_vat, PriceFormatter()
            .formatCentsWithCurrency(invoicesAmount.toFloat(), Currency.getInstance(Locale.FRANCE), true))

        val spanBuilder = SpannableString(getString(R.string.invoices_remaining_invoices_total_amount, invoicesTotalAmount))
        // The formatted amount must appear in the resource text, or indexOf gives -1 and setSpan
        // rejects the range. Only its first occurrence is coloured and made bold.
        val start: Int = spanBuilder.indexOf(invoicesTotalAmount)
        val end: Int = start + invoicesTotalAmount.length
        val mainColor:Int = ContextCompat.getColor(requireContext(), R.color.blue)
        spanBuilder.setSpan(ForegroundColorSpan(mainColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.remainingInvoicesTv.setVisible(true)
        binding.remainingInvoicesTv.text = spanBuilder
    }

    override fun openInvoice(invoice:Invoice) {
        startActivity(InvoiceDetailActivity.createIntent(requireContext(), invoice))
    }

}
