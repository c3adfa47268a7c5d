/*
 * Supplies a pager with two invoice list pages, pending at position 0 and paid at position 1, and
 * the title for each page. createFragment and getPageTitle must keep the same position order so
 * that each tab's title names its list.
 */
package com.caldabex.android.driver.invoices.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.invoices.list.InvoiceListFragment

class InvoicePagerAdapter(private val context: Context, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> InvoiceListFragment.newInstance(ApiInvoice.InvoiceState.PENDING)
            1 -> InvoiceListFragment.newInstance(ApiInvoice.InvoiceState.PAID)
            else -> throw IndexOutOfBoundsException("No invoice list fragment found for position $position")
        }

    override fun getItemCount() = 2
            /**
             * Any position other than 0 or 1 throws rather than returning a fallback title.
             */
            fun getPageTitle(position: Int): CharSequence = context.getString(when (position) {
            0 -> ApiInvoice.InvoiceState.PENDING.titleRes
            1 -> ApiInvoice.InvoiceState.PAID.titleRes
            else -> throw IndexOutOfBoundsException("No page title found for position $position")
        })
    }
