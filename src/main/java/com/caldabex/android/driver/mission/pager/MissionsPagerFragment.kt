/*
 * Hosts the four mission tabs in a ViewPager2 and shows a count badge on each tab, with counts
 * pushed by MissionsPagerPresenter through MissionCountsView. In onViewCreated the fragment
 * injects itself, sets the toolbar title from the session role, builds the pager, and only then
 * attaches and starts the presenter. The forCompany and initialized fields outlive view
 * recreation: the first creation reads the dispatcher role, and later ones reuse it and force a
 * refresh. For drivers, the completed count also feeds ReviewPrompter, which is asked for a review
 * on start and re-enabled on stop.
 */
package com.caldabex.android.driver.mission.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.databinding.FragmentMissionsPagerBinding
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.home.MainBurgerFragment
import com.caldabex.android.driver.tracking.ReviewPrompter
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * This screen contains a ViewPager and more specific tabs above the ViewPager to allow it to present
 * different items in sequence with a deeper navigation interface.
 */
class MissionsPagerFragment : MainBurgerFragment<FragmentMissionsPagerBinding>(), MissionCountsView {

    @Inject
    lateinit var presenter: MissionsPagerPresenter

    @Inject
    lateinit var session: UserSession

    @Inject
    lateinit var reviewManager: ReviewPrompter

    /**
     * Backs titleResId and stays null until updateToolbarTitle runs.
     */
    private var titleRes: Int? = null

    companion object {
        fun newInstance() = MissionsPagerFragment()
    }

    /**
     * Passed to both the adapter and refresh, so every tab lists missions for the same scope.
     */
    private var forCompany: Boolean = false
    private var initialized: Boolean = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissionsPagerBinding {
        return FragmentMissionsPagerBinding::inflate
    }

    private fun setupViewPager() {
        binding.apply {
            val adapter = MissionsPagerAdapter(requireContext(), this@MissionsPagerFragment, forCompany)
            viewpager.adapter = adapter
            // The tab position matches the adapter position, so the titles follow the adapter's
            // status order.
            TabLayoutMediator(tabLayout, viewpager, true) { tab, position ->
                tab.text = adapter.getTitle(position)
            }
                .attach()
        }
    }

    /**
     * Configures the [TabLayout][com.google.android.material.tabs.TabLayout]
     * with the pager
     */
    private fun setupTabs() {
        setupViewPager()
    }

    override val menuItemId = R.id.nav_missions

    /**
     * Updates the toolbar title according to the current selected role
     */
    private fun updateToolbarTitle() {
        // Both dispatcher roles share the generic missions title, and any other role gets the
        // personal title.
        val titleRes = when {
            session.hasRole(DriverRole.DISPATCHER_DRIVER) -> R.string.nav_item_missions
            session.hasRole(DriverRole.DISPATCHER) -> R.string.nav_item_missions
            else -> R.string.missionspager_title_my_missions
        }
        setTitleRes(titleRes)
        (activity as MainBurgerActivity).setActionBarTitle(titleResId)
    }

    override val titleResId get() = titleRes

    fun setTitleRes(value: Int?) {
        titleRes = value
    }

    override fun updateCounts(
        plannedCount: Int,
        inProgressCount: Int,
        completedCount: Int,
        cancelledCount: Int
    ) {
        // Indices 0 to 3 follow the adapter's status order: planned, in progress, completed,
        // canceled.
        binding.tabLayout.let { tabLayout ->
            tabLayout.setBadgeText(0, plannedCount.toString())
            tabLayout.setBadgeText(1, inProgressCount.toString())
            tabLayout.setBadgeText(2, completedCount.toString())
            tabLayout.setBadgeText(3, cancelledCount.toString())
        }
        if (session.hasRole(DriverRole.DRIVER)) {
            reviewManager.setSessionCount(completedCount)
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the view is torn down, so it no longer pushes counts
        // into this binding.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (session.hasRole(DriverRole.DRIVER)) {
            reviewManager.requestReview(WeakReference(requireActivity()))
        }
    }

    override fun onStop() {
        super.onStop()
        if (session.hasRole(DriverRole.DRIVER)) {
            reviewManager.setReviewEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity().application as App).sessionComponent!!
                .getPaymentPresenter(MissionsPagerModule())
                .inject(this)

        updateToolbarTitle()

        // On a recreated view the stored scope is reused and counts are reloaded explicitly.
        if (initialized) {
            // The role is not checked again, a refresh is forced
            presenter.refresh(forCompany)
        } else {
            // The role may have changed, check it again
            forCompany = session.hasDispatcherRole()
            initialized = true
        }

        val spinner: Spinner = (activity as MainBurgerActivity).findViewById(R.id.spinner_missions)

        // The tabs must exist before the presenter is attached and started, so that updateCounts
        // can badge them.
        setupTabs()
        presenter.attachView(this)
        presenter.start()
    }
}
