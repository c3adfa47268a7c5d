/*
 * Shows the paged payment list. The fragment injects its presenter through the session component,
 * attaches itself as the presenter's view, and renders what comes back through showPayments and
 * showLoading. Swipe-to-refresh and onStart both request page 0 with a forced reset, while the
 * endless scroll listener requests later pages, which are appended. A tap is logged to analytics
 * and passed to the presenter, which calls openPaymentDetail to start the detail screen.
 */
package com.caldabex.android.driver.invoices.paymentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.databinding.FragmentPaymentListBinding
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.offer.list.EndlessScrollListener
import com.caldabex.android.driver.view.setVisible
import javax.inject.Inject

class PaymentListFragment : BindingFragment<FragmentPaymentListBinding>(), PaymentListView,
    SwipeRefreshLayout.OnRefreshListener, PaymentListAdapter.OnPaymentClickListener {

    @Inject
    lateinit var presenter: PaymentListPresenter
    @Inject lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private val adapter = PaymentListAdapter(this)
    private lateinit var endlessScrollListener: EndlessScrollListener

    companion object {
        fun newInstance() = PaymentListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as App).sessionComponent!!.getInvoicesPresenter(PaymentListModule()).inject(this)
        setupRecyclerView()
        // This pairs with detach in onDestroyView, which clears the presenter's reference to this
        // fragment.
        presenter.attachView(this)
    }

    private fun setupRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        val linearLayoutManager = LinearLayoutManager(context)
        endlessScrollListener =
            object : EndlessScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // No extra page is loaded while the list is empty, which leaves the first page
                    // to the refresh path; the page number is whatever the listener passes.
                    if (adapter.itemCount !== 0) presenter.loadPayments(page)
                }
            }
        binding.recyclerview.apply {
            layoutManager = linearLayoutManager
            adapter  = this@PaymentListFragment.adapter
            addOnScrollListener(endlessScrollListener)
        }
    }

    override fun showPayments(payments: List<Payment>, forceUpdate: Boolean) {
        if (forceUpdate) {
            // Resetting the scroll listener's state together with clearing the adapter makes page
            // counting start over after a refresh.
            adapter.clear()
            endlessScrollListener.resetState()
            adapter.setItems(payments)
        } else {
            // The old count marks where the appended range starts; for example, 10 existing rows
            // plus 10 new ones report an insert at 10 for 10 items.
            val currentPosition = adapter.itemCount
            adapter.addItems(payments)
            adapter.notifyItemRangeInserted(currentPosition, payments.size)
        }
        // This runs after either branch, so an empty first page shows the empty state and hides
        // the list.
        showEmptyState(adapter.itemCount == 0)
    }

    override fun showLoading(active: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = active
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentListBinding =
        FragmentPaymentListBinding::inflate

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun onPaymentClicked(payment: Payment) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_billing_select_payment)
        presenter.onPaymentClicked(payment)
    }

    override fun openPaymentDetail(payment: Payment) {
        startActivity(PaymentDetailActivity.Launcher.createIntent(requireContext(), payment))
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, it reloads from page 0 and replaces whatever was shown.
        presenter.onRefresh()
    }

    override fun onDestroyView() {
        // Detaching before the view is torn down disposes pending requests, so none of them calls
        // back into a released binding.
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * Toggles the empty-state block and the list so that exactly one of them is visible.
     */
    private fun showEmptyState(isShowed: Boolean) {
        with(binding.emptyState) {
            root.setVisible(isShowed)
            if (isShowed) {
                emptyTv.text = getString(R.string.paymentlist_no_content)
            }
        }
        binding.recyclerview.setVisible(isShowed.not())
    }
}
