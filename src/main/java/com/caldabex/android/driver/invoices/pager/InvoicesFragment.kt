/*
 * Hosts the invoice pager. When its view is created, it injects its presenter and analytics
 * tracker from the session component, builds the tabs, then attaches and starts the presenter. The
 * presenter sends pending and paid counts back through updateBadgeCounts, where they become tab
 * badges. Each tab selection is reported as an analytics event, and the presenter is stopped in
 * onDestroyView before the view goes away.
 */
package com.caldabex.android.driver.invoices.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.binding.FragmentInvoicesPagerBinding
import com.caldabex.android.driver.utils.setOnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class InvoicesFragment : BindingFragment<FragmentInvoicesPagerBinding>(), InvoicesView {

    @Inject
    lateinit var presenter: InvoicesPresenter

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application!! as App)
                .sessionComponent!!
                .getInvoicesDetailPresenter(InvoicesModule())
                .inject(this)

        // Injection runs first because the tab listener and presenter calls below use the injected
        // fields. The tabs are built before the presenter starts so that badge counts have tabs to
        // land on.
        setupTabs()

        presenter.attach(this)
        presenter.start()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentInvoicesPagerBinding =
        { layoutInflater, viewGroup, attachToParent ->
            FragmentInvoicesPagerBinding.inflate(layoutInflater, viewGroup, attachToParent)
        }

    private fun setupTabs() {
        val pagerAdapter = InvoicePagerAdapter(requireContext(), this)
        binding.viewpager.adapter = pagerAdapter

        // The mediator takes each tab's title from the adapter by position, so the tab order
        // follows the adapter's pending-then-paid order.
        TabLayoutMediator(binding.tablayout, binding.viewpager, true) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.attach()

        binding.tablayout.setOnTabSelectedListener { tab ->
            val anaResource: Int = when (tab?.position) {
                // Any other position, including a null tab, is tracked as the paid-invoices event.
                0 -> R.string.fa_event_billing_select_pending_invoices
                else -> R.string.fa_event_billing_select_paid_invoices
            }

            firebaseAnalyticsTracker.trackEvent(anaResource)
        }
    }

    override fun updateBadgeCounts(pending: Int, paid: Int) {
        with(binding.tablayout) {
            // Badge index 0 is the pending tab and index 1 is the paid tab, matching the adapter's
            // positions.
            setBadgeText(0, pending.toString())
            setBadgeText(1, paid.toString())
        }
    }

    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = InvoicesFragment()
    }
}
