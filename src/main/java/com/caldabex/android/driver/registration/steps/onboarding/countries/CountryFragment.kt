/*
 * Screen that lists countries. Once its view exists it injects a presenter, attaches itself as the
 * presenter's view, wires the RecyclerView to a CountryAdapter and asks the presenter to load. The
 * presenter answers through showCountries, which hands the list to the adapter. onDestroyView
 * detaches first, so the presenter stops calling back into a view that is going away.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.binding.AwaitingApprovalBinding
import com.caldabex.android.driver.geo.Country
import javax.inject.Inject

class CountryFragment : BindingFragment<AwaitingApprovalBinding>(), CountryView {

    @Inject
    lateinit var presenter: CountryPresenter

    /**
     * Created with the fragment rather than its view, so the same adapter and its data are
     * reattached if the view is recreated.
     */
    private val adapter = CountryAdapter()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AwaitingApprovalBinding =
        AwaitingApprovalBinding::inflate

    override fun showCountries(countries: List<Country>) {
        adapter.setCountries(countries)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity().application as App).sessionComponent!!
            .getOnboardingStepPresenter(CountryModule())
            .inject(this)

        // Attaching must come before loadCountries, because the presenter delivers results only to
        // an attached view.
        presenter.attach(this)


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryFragment.adapter
        }

        presenter.loadCountries()
    }

    companion object {

        fun newInstance() = CountryFragment()
    }
}
