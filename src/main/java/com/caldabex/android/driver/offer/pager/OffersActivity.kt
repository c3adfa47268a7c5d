/*
 * Hosts the offers screen as two tabs, list and map, in a ViewPager2 driven by a TabLayout.
 * onCreate reads the optional search from the intent, shows its name as the toolbar subtitle,
 * builds the pager, and only then creates the offers subcomponent from the session component and
 * injects itself. Callers start it through createIntent, which supplies the action the pager
 * needs.
 */
package com.caldabex.android.driver.offer.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.binding.ActivityOffersBinding
import com.caldabex.android.driver.utils.setOnTabSelectedListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OffersActivity : ViewBindingActivity<ActivityOffersBinding>() {

    companion object {
        private const val EXTRA_SEARCH = "extra:search"

        fun createIntent(context: Context, search: Search?, action: String) =
            Intent(context, OffersActivity::class.java).apply {
                // The action is always set; a null search leaves only the search extra out.
                this.action = action
                if (search != null) {
                    putExtra(EXTRA_SEARCH, search)
                }
            }
    }

    private fun setupViewPager(search: Search?) {
        // Requires an action on the launching intent, which createIntent always sets.
        val action = intent.action!!
        // The action is passed on to the list fragment, and the search to both pages.
        val adapter = OffersPagerAdapter(this, supportFragmentManager, lifecycle, search, action)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only by tapping a tab.
        binding.viewPager.isUserInputEnabled = false
        // Passing true makes the mediator retitle tabs when the adapter's data changes.
        TabLayoutMediator(
            binding.tablayout,
            binding.viewPager,
            true,
            TabConfigurator(adapter)
        ).attach()
        binding.tablayout.setOnTabSelectedListener {
            // Position 0 is the list page and 1 the map page; a null tab matches neither and logs
            // nothing.
            when (it?.position) {
                0 -> firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_switch_to_list)
                1 -> firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_switch_to_map)
            }
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var mOffersComponent: OffersSubcomponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val search = intent.getParcelableExtra<Search>(EXTRA_SEARCH)
        setupToolbar(subtitle = search?.name)
        setupViewPager(search)
        // Throws if the application has no session component at this point.
        mOffersComponent =
            (application as App).sessionComponent!!
                .getOffersPresenter(OffersModule())
        mOffersComponent.inject(this)
    }

    override fun createBinding() = ActivityOffersBinding.inflate(layoutInflater)

    private class TabConfigurator(
        private val adapter: OffersPagerAdapter
    ) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = adapter.getPageTitle(position)
        }
    }
}
