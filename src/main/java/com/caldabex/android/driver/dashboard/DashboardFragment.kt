/*
 * Drives the driver dashboard screen as the passive half of a presenter pair. User actions such as
 * clicks, swipe refresh and saved-search callbacks go to an injected DashboardPresenter. The
 * presenter calls back through DashboardView to fill the mission, proposal and statistics cards,
 * the offer count and the saved-search list. Injection happens in onViewCreated before the
 * presenter is attached and refreshed, and the presenter is detached in onDestroyView. Screens
 * that can change saved searches start through one result launcher that asks the presenter to
 * reload searches on success.
 */
package com.caldabex.android.driver.dashboard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.databinding.FragmentDashboardBinding
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.home.MainBurgerFragment
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.offer.ProposalsMetric
import com.caldabex.android.driver.offer.TimeSeries
import com.caldabex.android.driver.offer.pager.OffersActivity
import com.caldabex.android.driver.offer.search.OffersSearchActivity
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity
import com.caldabex.android.driver.offer.search.list.SearchListAdapter
import com.caldabex.android.driver.statistics.StatisticsActivity
import com.caldabex.android.driver.tracking.ReviewPrompter
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.view.setVisible
import java.lang.ref.WeakReference
import javax.inject.Inject

class DashboardFragment : MainBurgerFragment<FragmentDashboardBinding>(), DashboardView, View.OnClickListener,
        SearchListAdapter.ShowMoreListener, SearchListAdapter.SearchItemListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var presenter: DashboardPresenter

    @Inject
    lateinit var userProfile: User.Company

    @Inject
    lateinit var reviewManager: ReviewPrompter

    /**
     * Returned through menuItemId to the MainBurgerFragment base.
     */
    private val navItemId: Int = R.id.nav_dashboard

    override val menuItemId: Int
        get() = navItemId

    override val titleResId: Int?
        get() = offerCount

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding =
        FragmentDashboardBinding::inflate

    private var searchButton: Button? = null

    private var offerCount: Int? = null

    /**
     * Shows at most three saved searches, uncarded; the fragment registers itself as both the view
     * listener and the item listener, so adapter callbacks arrive in the override methods below.
     */
    private val searchAdapter = SearchListAdapter(cardedItems = false, displayedLimit = 3).also {
        it.viewListener = this
        it.listener = this
    }

    // Reloads the saved searches when a launched screen finishes with RESULT_OK.
    private val searchLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // openEditSearch, launchNewSearch, openSavedSearch and openSearchList all
                    // launch through here, so a successful return from any of them re-fetches the
                    // list; any other result code leaves the list as it is.
                    presenter.reloadSearches()
                }
            }

    companion object {
        /**
         * Takes no arguments; the screen's data comes from the presenter after onViewCreated.
         */
        fun newInstance() = DashboardFragment()
    }

    override fun removeSearchItem(search: Search) {
        // The empty view is decided before removal: a count of 1 means the search being removed is
        // the last one, so the empty state appears as the list empties. With 3 searches the count
        // is 3, the empty view stays hidden and 2 remain.
        binding.searchesEmptyView.setVisible(searchAdapter.itemCount == 1)
        searchAdapter.removeSearch(search, true)
    }

    override fun openStatistics(timeSeries: ArrayList<TimeSeries>) {
        startActivity(StatisticsActivity.createIntent(requireContext(), timeSeries))
    }

    /**
     * The first value becomes the missions count and the second, narrowed to Float, the earnings.
     * For example, Pair(12, 340.5) shows 12 missions and 340.5 earnings.
     */
    override fun showStatisticsCard(metric: Pair<Int, Double>) {
        binding.statsMetricPsc.apply {
            missions = metric.first
            earnings = metric.second.toFloat()
        }
    }

    /**
     * Maps the clicked view to its action and to the analytics event string resource to log. The
     * search button and the total offers layout both open the offer search screen and log the same
     * search-apply event.
     */
    override fun onClick(view: View?) {
        val eventId = when (view?.id) {
            R.id.search_btn -> {
                startSearch()
                R.string.fa_event_dashboard_search_apply
            }

            R.id.add_saved_search_fab -> {
                launchNewSearch()
                R.string.fa_event_search_add
            }
            R.id.total_offers_layout -> {
                onSearchApplyTapped()
                R.string.fa_event_dashboard_search_apply
            }
            R.id.missions_metric_psc -> {
                onMissionsTapped()
                R.string.fa_event_dashboard_mission_tap
            }
            R.id.proposals_metric_psc -> {
                onProposalsTapped()
                R.string.fa_event_dashboard_proposal_tap
            }
            R.id.stats_metric_psc -> {
                onStatisticsTapped()
                R.string.fa_event_dashboard_statistics_tap
            }

            else -> null
        }
        firebaseAnalyticsTracker.logEvent(eventId!!)
    }

    private fun onProposalsTapped() = presenter.openProposals()

    private fun onMissionsTapped() = presenter.openMissions()

    private fun onStatisticsTapped() = presenter.showStatistics()

    /**
     * Attaches the shared searchAdapter to the saved-searches list and routes taps on the add
     * button to onClick, where they launch a new search.
     */
    private fun setupRecycler() {
        binding.savedSearchesRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        binding.addSavedSearchFab.apply {
            setOnClickListener(this@DashboardFragment)
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on each resume so the empty view matches the adapter's current item count
        // after returning from another screen.
        binding.searchesEmptyView.setVisible(searchAdapter.itemCount == 0)
    }


    override fun deleteSearch(search: Search) {
        presenter.deleteSearch(search)
    }

    override fun showMissionMetric(metric: MissionsMetric) {

        binding.missionsMetricPsc.apply {
            // The headline counts planned and in-progress missions only; completed ones are listed
            // but not added. With 2 in progress, 3 planned and 7 completed, the headline is 5, and
            // each plural title is chosen by its own count.
            val total = metric.counts.inProgress + metric.counts.planned
            mainTitle = resources.getQuantityString(R.plurals.dashboard_metrics_missions_title, total)
            mainValue = total
            option1Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_planned_title, metric.counts.planned)
            option1Value = metric.counts.planned
            option2Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_running_title, metric.counts.inProgress)
            option2Value = metric.counts.inProgress
            option3Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_finished_title, metric.counts.completed)
            option3Value = metric.counts.completed
        }
        // The completed-mission count is handed to the review prompter as its session count.
        reviewManager.setSessionCount(metric.counts.completed)
    }

    override fun showProposalMetric(metric: ProposalsMetric) {
        binding.proposalsMetricPsc.apply {
            // Inside this block, pending, renewable and closed read from counts, while the title
            // and value properties still set the proposals card.
            metric.counts.apply {
                // The headline is pending plus renewable; closed proposals are shown but not
                // added. With 4 pending, 1 renewable and 9 closed, the headline shows 5.
                val total = pending + renewable
                mainTitle = resources.getQuantityString(R.plurals.dashboard_metrics_proposals_title, total)
                mainValue = total
                option1Title = resources.getQuantityString(R.plurals.dashboard_metrics_proposals_pending_title, pending)
                option1Value = pending
                option2Title = resources.getQuantityString(R.plurals.dashboard_metrics_proposals_renewable_title, renewable)
                option2Value = renewable
                option3Title = resources.getQuantityString(R.plurals.dashboard_metrics_proposals_closed_title, closed)
                option3Value = closed
            }
        }
    }

    override fun showOfferCount(offerCount: Int) {
        // The same count appears as plain digits and also selects the plural form of the title and
        // of the available-now label.
        binding.mainOfferCountTv.text = offerCount.toString()
        binding.dashboardOffersTitle.text = resources
                .getQuantityString(R.plurals.dashboard_offers_title, offerCount)
        binding.availableNowTv.text = resources
                .getQuantityString(R.plurals.dashboard_label_available_now, offerCount)
    }

    override fun openEditSearch(search: Search) {
        searchLauncher.launch(OffersSearchActivity.newIntent(requireContext(), "action:edit", search))
    }

    /**
     * Unlike the edit and new actions, the plain search screen starts without the result launcher,
     * so returning from it does not reload saved searches.
     */
    private fun startSearch() {
        startActivity(OffersSearchActivity.newIntent(requireContext(), "action:search"))
    }

    private fun launchNewSearch() {
        searchLauncher.launch(OffersSearchActivity.newIntent(requireContext(), "action:new"))
    }

    /**
     * The host activity must be a MainBurgerActivity, or the cast throws ClassCastException. The
     * tag string selects which fragment it shows.
     */
    override fun navigateToProposals() {
        (activity as MainBurgerActivity).showFragment("tag:proposals")
    }

    override fun navigateToMissions() {
        (activity as MainBurgerActivity).showFragment("tag:missions")
    }

    override fun editSearch(search: Search) {
        presenter.editSearch(search)
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onStart() {
        super.onStart()
        // A weak reference is passed so that the prompter's hold on it does not keep the activity
        // reachable.
        reviewManager.requestReview(WeakReference(requireActivity()))
    }

    override fun onStop() {
        super.onStop()
        // Review prompting is enabled as the screen stops; the next onStart then calls
        // requestReview again.
        reviewManager.setReviewEnabled(true)
    }

    override fun updateSearchItem(search: Search) {
        searchAdapter.updateSearch(search, null)
    }

    fun openSearchScreen() {
        startActivity(OffersSearchActivity.newIntent(requireContext(), "action:search"))
    }

    override fun openSavedSearch(search: Search) {
        searchLauncher.launch(OffersActivity.createIntent(requireContext(), search, "action:show_saved_search"))
    }

    override fun showSearches(searches: List<Pair<Search, Int>>) {
        // An empty list shows the empty view and clears the adapter's previous items.
        binding.searchesEmptyView.setVisible(searches.isEmpty())
        searchAdapter.replaceSearches(searches)
    }

    override fun onSearchClick(search: Search, offerCount: Int?) {
        presenter.applySearch(search)
        // A null offer count is logged as 0.
        firebaseAnalyticsTracker.logEventWithParam(R.string.fa_event_search_see_selected, R.string.fa_param_key_search_apply_result, offerCount
                ?: 0)
    }

    override fun toggleAlert(search: Search) {
        presenter.toggleAlert(search)
    }

    /**
     * Injection must come first, because setupViews and the presenter calls read lateinit fields
     * that throw if accessed before inject. Views are then set up, the presenter attached, and
     * only then refreshed, so the first results find the adapter and listeners in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as App).sessionComponent!!.getFilterPresenter(DashboardModule()).inject(this)
        setupViews()
        presenter.attachView(this)
        presenter.refresh()
    }

    override fun onDestroyView() {
        // The presenter is detached while the binding still exists, before the base class tears
        // the view down.
        presenter.detach()
        super.onDestroyView()
    }

    private fun setupViews() {
        setupSearchButton()
        setupRecycler()
        setupBindingListeners()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.missionsMetricPsc.setOnClickListener(this)
        binding.proposalsMetricPsc.setOnClickListener(this)
        binding.statsMetricPsc.setOnClickListener(this)
    }

    private fun setupSearchButton() {
        // search_btn is looked up in the host activity's view hierarchy rather than this
        // fragment's binding, and is made visible whenever the dashboard sets up its views.
        searchButton = activity?.findViewById<Button>(R.id.search_btn)!!.apply {
            setOnClickListener(this@DashboardFragment)
            visibility = View.VISIBLE
        }
    }

    private fun setupBindingListeners() {
        binding.totalOffersLayout.setOnClickListener(this)
    }

    /**
     * Opens the same search screen as startSearch; it is used for the total-offers tap.
     */
    private fun onSearchApplyTapped() = openSearchScreen()

    /**
     * The see-all event is logged right after launching. The result handler reloads searches if
     * the list screen returns RESULT_OK.
     */
    override fun openSearchList() {
        searchLauncher.launch(OffersSearchListActivity.newIntent(requireContext()))
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_see_all)
    }
}
