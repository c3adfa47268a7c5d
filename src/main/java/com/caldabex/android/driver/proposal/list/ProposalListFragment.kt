/*
 * Shows a paged, refreshable list of proposals for the single ProposalState passed in the fragment
 * arguments. onViewCreated reads that state, injects the presenter through a session subcomponent
 * built with ProposalListModule(state), sets up the list and then attaches itself as the
 * presenter's view. onStart starts the presenter and onDestroyView detaches it. The presenter
 * calls back through showProposals, setRefreshing, openOffer and showMissionDetail. Scrolling near
 * the end requests further pages, and swipe-to-refresh resets paging before asking the presenter
 * to reload.
 */
package com.caldabex.android.driver.proposal.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.binding.FragmentProposalListBinding
import com.caldabex.android.driver.offer.MissionReference
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.offer.detail.OfferDetailActivity
import com.caldabex.android.driver.offer.list.EndlessScrollListener
import com.caldabex.android.driver.view.setVisible
import javax.inject.Inject

class ProposalListFragment : BindingFragment<FragmentProposalListBinding>(), ProposalListView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var presenter: ProposalListPresenter

    /**
     * Created once per fragment instance, so if the view is recreated, the same adapter and its
     * items are attached to the new RecyclerView.
     */
    private val adapter = ProposalAdapter()

    /**
     * Assigned in setupList during onViewCreated; onRefresh depends on that having run first.
     */
    private lateinit var scrollListener: EndlessScrollListener

    private lateinit var state: ProposalState

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProposalListBinding =
        FragmentProposalListBinding::inflate

    private fun notifyItemClicked(offer: Proposal) {
        presenter.onItemSelected(offer)
    }

    private fun setupList() {
        adapter.setOnItemClick { notifyItemClicked(it) }

        val layoutManager = LinearLayoutManager(context)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                val adapterItems = adapter.itemCount
                // No page requests are made until the first load has put items in the adapter.
                if (adapterItems == 0) {
                    return
                }
                presenter.loadPage(page)
            }
        }

        binding.recyclerView.run {
            setLayoutManager(layoutManager)
            // Inside run, a bare adapter would mean RecyclerView's own property, so the fragment's
            // adapter needs the qualified reference.
            adapter = this@ProposalListFragment.adapter

            addOnScrollListener(scrollListener)
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this@ProposalListFragment)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun showProposals(list: List<Proposal>, update: Boolean) {
        // update true appends a further page and leaves the empty view untouched; only a full
        // replace re-evaluates whether the list is empty.
        if (update) {
            adapter.addItems(list)
        } else {
            setEmptyVisible(list.isEmpty())
            adapter.replaceItems(list)
        }
    }

    override fun setRefreshing(active: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = active
    }

    override fun onRefresh() {
        // Resets the scroll listener's page tracking so paging after the refresh starts again from
        // the first page.
        scrollListener.resetState()
        presenter.onRefresh()
    }

    override fun openOffer(offerUuid: String) {
        startActivity(OfferDetailActivity.createIntent(requireContext(), offerUuid))
    }

    override fun showMissionDetail(missionRef: MissionReference) {
        startActivity(MissionDetailActivity.createIntentByUuid(requireContext(), missionRef.uuid, missionRef.reference))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires arguments created by newInstance; a missing state makes this non-null cast
        // throw.
        state = arguments?.getSerializable("arg:state") as ProposalState

        ((requireActivity().application) as App)
            .sessionComponent!!
            .getOfferListPresenter(ProposalListModule(state))
            .inject(this)

        attachPresenter()
    }

    private fun attachPresenter() {
        // The list is wired before the presenter gets the view, so any callback from attachView
        // finds the adapter and scroll listener ready.
        this.setupList()
        presenter.attachView(this)
    }

    private fun setEmptyVisible(visible: Boolean) {
        binding.emptyView.root.setVisible(visible)
        if (visible) {
            binding.emptyView.emptyTv.setText(getString(R.string.proposallist_empty_label))
        }
    }

    /**
     * Stores the state under the same key that onViewCreated reads back.
     */
    companion object Factory {
        internal fun newInstance(state: ProposalState): ProposalListFragment {
            val fragment = ProposalListFragment()

            val args = Bundle()
            args.putSerializable("arg:state", state)
            fragment.arguments = args

            return fragment
        }
    }
}
