/*
 * Billing section of the burger-menu home, switching between an invoices list and a payments list
 * through a spinner that lives in the host activity's layout. `onViewCreated` injects
 * dependencies, finds that spinner and sets it up. Each spinner selection tracks an analytics
 * event and swaps the matching child fragment into `R.id.frames` by tag, reusing an existing
 * instance when the child manager still holds it. An options-menu info item opens
 * `InvoiceInfoActivity`.
 */
package com.caldabex.android.driver.invoices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.ActivityInvoicesPaymentsSwitcherBinding
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.home.MainBurgerFragment
import com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment
import com.caldabex.android.driver.invoices.pager.InvoicesFragment
import com.caldabex.android.driver.utils.onItemSelectedListener
import com.caldabex.android.driver.view.setVisible

class InvoicesPaymentsFragment : MainBurgerFragment<ActivityInvoicesPaymentsSwitcherBinding>() {

    private val navId: Int = R.id.nav_invoices
    private lateinit var mSpinner: Spinner
    /**
     * Set once per fragment instance. A recreated view makes the spinner visible again without
     * rebuilding its adapter or adding another listener.
     */
    private var spinnerInitialized: Boolean = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityInvoicesPaymentsSwitcherBinding {
        return ActivityInvoicesPaymentsSwitcherBinding::inflate
    }

    override val menuItemId: Int get() {
        return navId
    }

    /**
     * Always null here, since `subtitleRes` is a null constant. The getter reads it at call time,
     * so declaring it afterwards is fine.
     */
    override val titleResId: Int? get() {
        return subtitleRes
    }

    private val subtitleRes: Int? = null

    private fun selectInvoices() {
        firebaseAnalyticsTracker.track(R.string.fa_event_billing_select_invoices)
        showTab("tag: fragment_invoices")
    }

    private fun selectPayments() {
        firebaseAnalyticsTracker.track(R.string.fa_event_billing_select_payments)
        showTab("tag: fragment_payments")
    }

    private fun openInvoiceInfo() {
        startActivity(InvoiceInfoActivity.createIntent(requireContext()))
    }
    private fun setupSpinner() {
        mSpinner.setVisible(true)

        if (spinnerInitialized) {
            return
        }

        spinnerInitialized = true

        // The order of these entries fixes the positions handled below: 0 for invoices, 1 for
        // payments.
        val items: Array<Int> = arrayOf(R.string.spinner_entrie_invoices, R.string.spinner_entrie_payments)
        val adapter: SpinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_simple_list_item_1,
            ArrayList(items.map { getString(it) })
        )

        mSpinner.setAdapter(adapter)

        // Positions other than 0 and 1 are ignored.
        mSpinner.onItemSelectedListener { position  ->
            when (position) {
                0 -> selectInvoices()
                1 -> selectPayments()
            }
        }
    }

    private fun showTab(tag: String) {
        // An existing child with this tag is reused. Otherwise a new one is built, and any tag not
        // listed throws `IllegalArgumentException`.
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = when (tag) {
                "tag: fragment_payments" -> PaymentListFragment.newInstance()
                "tag: fragment_invoices" -> InvoicesFragment.newInstance()
                else -> throw IllegalArgumentException("No fragment found for tag '$tag'")
            }
        }
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // `replace` removes whatever fragment currently occupies `R.id.frames` and registers this
        // one under the same tag, so later lookups find it.
        transaction.replace(R.id.frames, fragment, tag)
        // Allows the commit even after state has been saved; the switch may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invoices_payments, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's `onCreateOptionsMenu` and `onOptionsItemSelected` are
        // not invoked.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.getItemId()
        // Only the info item is handled here; every other item goes to the superclass.
        if (itemId == R.id.action_info) {
            firebaseAnalyticsTracker.track(R.string.fa_event_billing_informations)
            openInvoiceInfo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().getApplication() as App).sessionComponent!!.injectInvoicesActivity(this)
        // The spinner belongs to the activity, not this fragment's binding. The cast throws if the
        // fragment is hosted by any activity other than `MainBurgerActivity`.
        mSpinner = (activity as MainBurgerActivity).findViewById<View>(R.id.spinner_invoices) as Spinner
        setupSpinner()
    }

    companion object {
        fun newInstance(): InvoicesPaymentsFragment {
            return InvoicesPaymentsFragment()
        }
    }
}
