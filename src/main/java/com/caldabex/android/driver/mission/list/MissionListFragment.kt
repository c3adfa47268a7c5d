/*
 * Shows one page-loaded list of missions for a single mission state and lets the driver open a
 * mission or, for in-progress missions, open a filter screen. Creating the view reads the fragment
 * arguments, injects the presenter and helpers through a module built from those arguments, builds
 * the list, then attaches the presenter and asks for page 1. The presenter calls back through the
 * MissionListView methods to toggle the spinner, fill the list, open screens and update the filter
 * button. The two activity-result launchers feed a common handler that refreshes the list after a
 * detail change or a confirmed filter.
 */
package com.caldabex.android.driver.mission.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.databinding.FragmentMissionListBinding
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences
import com.caldabex.android.driver.mission.filter.MissionListFilterActivity
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.utils.RecyclerTapListener
import com.caldabex.android.driver.view.DimensionUtils
import com.caldabex.android.driver.view.setVisible
import com.caldabex.android.driver.offer.list.EndlessScrollListener
import javax.inject.Inject

class MissionListFragment : BindingFragment<FragmentMissionListBinding>(),
    MissionListView, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: MissionAdapter

    /**
     * Set from the arguments in onViewCreated and read by setupViews, so it must be assigned
     * before setupViews runs.
     */
    private lateinit var state: MissionState
    private var forCompany: Boolean = false

    @Inject
    lateinit var presenter: MissionListPresenter

    @Inject
    lateinit var trackingManager: MissionStatusHelper

    @Inject
    lateinit var preferences: MissionFilterPreferences

    override fun setLoading(active: Boolean) {
        swipeRefreshLayout.isRefreshing = active
    }

    /**
     * The empty check reads the adapter's count after setItems rather than the incoming list, so
     * the result depends on what setItems keeps.
     */
    override fun showMissions(missions: List<Mission>, forceUpdate: Boolean) {
        adapter.setItems(missions, forceUpdate)
        if (adapter.itemCount == 0) {
            showEmptyState()
        } else {
            showList()
        }
    }

    /**
     * Detaching before super disposes running loads while the binding still exists; their
     * doFinally calls setLoading(false), which reaches the SwipeRefreshLayout through the binding.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are only written by newInstance, so the fragment must be created through
        // it.
        state = arguments?.getSerializable(ARG_MISSION_STATE) as MissionState
        forCompany = arguments?.getBoolean(ARG_FOR_COMPANY) ?: false
        (requireActivity().application as App)
            .sessionComponent!!
            .getPaymentDetailPresenter(MissionListModule(state, forCompany))
            .inject(this)
        // Injection has to come first: preferences, presenter and trackingManager are lateinit and
        // would throw if read before inject.
        preferences.clear()
        // The adapter must exist before the presenter can call showMissions, so views are set up
        // before attachView and the first page request.
        setupViews()
        presenter.attachView(this)
        presenter.onPageRequested(1)
    }

    private fun showList() {
        emptyViewBinding.root.setVisible(false)
        recyclerView.setVisible(true)
    }

    private fun showEmptyState() {
        emptyViewBinding.emptyTv.text =
                getString(R.string.missionlist_no_content)
        emptyViewBinding.root.setVisible(true)
        recyclerView.setVisible(false)
    }

    /**
     * Its result triggers a refresh.
     */
    override fun showFilterScreen() {
        filterLauncher.launch(
            MissionListFilterActivity.newIntent(requireContext())
        )
    }

    override fun showCount(filterCount: Int) {
        // For example, a count of 3 gives a blue tinted background, white text and the with-count
        // label formatted with 3; a count of 0 restores the white background, primary-colored text
        // and the plain label.
        val stringRes = if (filterCount != 0) {
            // SRC_ATOP tints only the drawn pixels of the button background, keeping its shape.
            filtersButton.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(filtersButton.context, R.color.blue),
                    BlendModeCompat.SRC_ATOP
                )
            )
            filtersButton.setTextColor(
                ContextCompat.getColor(filtersButton.context, R.color.white)
            )
            getString(R.string.missionlist_filter_with_count_button, filterCount)
        } else {
            filtersButton.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(filtersButton.context, R.color.white),
                    BlendModeCompat.SRC_ATOP
                )
            )
            filtersButton.setTextColor(
                ContextCompat.getColor(filtersButton.context, R.color.primary)
            )
            getString(R.string.missionlist_filter_button)

        }
        filtersButton.text = stringRes
    }

    /**
     * These getters read through the binding on each access instead of caching views.
     */
    private val recyclerView get() = binding.recyclerview
    private val swipeRefreshLayout get() = binding.swipeRefreshLayout
    private val emptyViewBinding get() = binding.emptyView
    private val filtersButton get() = binding.filtersBtn

    /**
     * Launchers are registered as property initializers because registerForActivityResult has to
     * be called before the fragment is created.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        it?.let { result -> handleActivityResult(result, isFilterRequest = false) }
    }

    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let { result -> handleActivityResult(result, isFilterRequest = true) }
        }

    // Refresh only when the detail screen returned a mission or the filters screen was confirmed.
    private fun handleActivityResult(result: ActivityResult, isFilterRequest: Boolean) {
        // Since && binds tighter than ||, this returns on any non-OK result, or on an OK detail
        // result that carries no mission; an OK filter result always reaches onRefresh.
        if (result.resultCode != Activity.RESULT_OK ||
            result.data?.getParcelableExtra<Mission>(
                "result-data:mission"
            ) == null && !isFilterRequest) return

        onRefresh()
    }

    override fun openMission(mission: Mission) {
        detailLauncher.launch(
            MissionDetailActivity.createIntent(requireContext(), mission)
        )
    }

    private fun setupViews() {
        adapter = MissionAdapter(trackingManager)
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(
            PagingScrollListener(
                recyclerView,
                recyclerView.layoutManager as LinearLayoutManager
            )
        )

        recyclerView.addOnItemTouchListener(
            RecyclerTapListener(
                requireContext(),
                object : RecyclerTapListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The tap position indexes straight into the adapter's current items.
                        presenter.onMissionClick(adapter.getItems()[position])
                    }
                })
        )
        // Only in-progress lists keep the filter button; in every other state it is removed from
        // the layout.
        if (state == MissionState.IN_PROGRESS) {
            filtersButton.setVisible(true)
            filtersButton.setOnClickListener {
                presentFilterClick()
            }
        } else {
            binding.coordinator.removeView(filtersButton)
            // Without the button the list gets 16dp of top and bottom padding instead; at a
            // density of 2.0 that is 32px each side.
            DimensionUtils.dpToPx(16f, context).toInt().let {
                recyclerView.setPadding(0, it, 0, it)
            }

        }
    }

    private fun presentFilterClick() {
        presenter.onFilterClick()
    }

    private inner class PagingScrollListener(
        rv: RecyclerView,
        ll: LinearLayoutManager
    ) : EndlessScrollListener(ll) {
        /**
         * The page from the scroll listener is shifted by one before it is requested.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            presenter.onPageRequested(page + 1)
        }
    }

    companion object Factory {
        private const val ARG_MISSION_STATE = "arg:mission_state"
        private const val ARG_FOR_COMPANY = "arg:for_company"
        /**
         * The state is stored as Serializable and read back with a cast in onViewCreated, so both
         * sides must use the same keys.
         */
        fun newInstance(state: MissionState, forCompany: Boolean) =
            MissionListFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(ARG_MISSION_STATE, state)
                bundle.putBoolean(ARG_FOR_COMPANY, forCompany)
                arguments = bundle
            }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean)
            -> FragmentMissionListBinding = FragmentMissionListBinding::inflate
}
