/*
 * Shows the driver's proposals as four tabbed list pages, one per proposal state, with a count
 * badge on each tab. When the view is created, the fragment injects a presenter from the session
 * component, builds the pager and tab mediator, and attaches itself as the presenter's view. The
 * presenter is started in onStart, detached in onDestroyView, and sends counts back through
 * updateTabCount.
 */
package com.caldabex.android.driver.proposal.count

import android.os.Bundle
import android.view.View
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.binding.ProposalsPagerBinding
import com.caldabex.android.driver.home.MainBurgerFragment
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

/**
 * Fragment managing all Offers of the driver
 */
class ProposalsFragment :
    MainBurgerFragment<ProposalsPagerBinding>(),
    ProposalsView {

    companion object FACTORY {
        /**
         * Creates a new proposals fragment.
         */
        fun create() = ProposalsFragment()
    }

    @Inject
    lateinit var presenter: ProposalsPresenter

    private lateinit var adapter: ProposalsPagerAdapter

    private fun setupViewPager() {
        // Built for each view, as a pager adapter serves one pager only; a view recreated from
        // the back stack takes back its pages from the pager's saved state.
        adapter = ProposalsPagerAdapter(requireContext(), this)
        binding.viewpager.adapter = adapter
        // With four pages, a limit of 4 keeps every list page created once the pager is shown, so
        // switching tabs does not rebuild them.
        binding.viewpager.offscreenPageLimit = 4

        // Passing true for autoRefresh makes the mediator recreate the tabs and their titles
        // whenever the adapter reports a data change.
        TabLayoutMediator(binding.tabLayout, binding.viewpager, true) { tab, position ->
            tab.setText(adapter.getPageTitle(position))
        }.attach()
    }

    override fun updateTabCount(state: ProposalState, count: Int) {
        // These indexes must match the page order in ProposalsPagerAdapter; for example ACCEPTED
        // with a count of 3 puts "3" on the tab at index 1, and any other state throws.
        val index = when (state) {
            ProposalState.PENDING -> 0
            ProposalState.ACCEPTED -> 1
            ProposalState.RENEWABLE -> 2
            ProposalState.CLOSED -> 3
            else -> throw IllegalArgumentException("No tab found for state $state")
        }
        binding.tabLayout.setBadgeText(index, count.toString())
    }

    override fun getBindingInflater() = ProposalsPagerBinding::inflate

    override val menuItemId = R.id.nav_proposals

    override val titleResId: Int? = R.string.proposals_title

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // presenter is lateinit, so the injection below must run before it is attached here or
        // started in onStart; if the app has no session component, the !! throws.
        super.onViewCreated(view, savedInstanceState)
        ((requireActivity().application) as App).sessionComponent!!
            .getOfferDetailPresenter(ProposalsModule())
            .inject(this)
        setupViewPager()
        presenter.attach(this)
    }
}
