/*
 * Shows the offers that match a search as a paged list and passes user actions to an injected
 * OfferListPresenter. The presenter calls back through the OfferListView methods to update the
 * screen. When the view is created, the fragment reads the search from its arguments, builds a
 * list component to inject the presenter, sets up the list, attaches itself and asks for a
 * refresh. Scrolling, pull-to-refresh and sorting clear or extend the adapter and request pages
 * from the presenter. The "arg:action" argument switches the options menu between preview mode
 * (save only) and the mode with edit, delete and alert. The presenter is detached when the view is
 * destroyed.
 */
package com.caldabex.android.driver.offer.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.binding.FragmentOfferListBinding
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.pager.BaseOfferListFragment
import com.caldabex.android.driver.offer.pager.OffersActivity
import com.caldabex.android.driver.offer.search.OffersSearchActivity
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.SaveSearchDialogFragment
import com.caldabex.android.driver.dialogs.SortDialog
import com.caldabex.android.driver.utils.displayMessage
import com.caldabex.android.driver.view.setVisible
import com.github.zagum.switchicon.SwitchIconView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class OfferListFragment : BaseOfferListFragment<FragmentOfferListBinding>(),
    SwipeRefreshLayout.OnRefreshListener, OfferListView, View.OnClickListener {

    @Inject
    lateinit var mPresenter: OfferListPresenter

    private lateinit var mEndlessScrollListener: EndlessScrollListener

    /**
     * Created lazily on first use, with this fragment as the item click listener and
     * onHideOfferClicked as the hide callback.
     */
    private val offerListAdapter: Lazy<OfferAdapter> = lazy { OfferAdapter(this, ::onHideOfferClicked) }

    /**
     * Assigned only in onPrepareOptionsMenu from the alert item's action view, so until the menu
     * is prepared the safe calls on it do nothing.
     */
    private var alertSwitch: SwitchIconView? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOfferListBinding {
        return FragmentOfferListBinding::inflate
    }

    private val mEmptyView get() = binding.emptyView

    private val recyclerView get() = binding.recyclerview

    private val swipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun getOfferListAdapter(): OfferAdapter {
        return offerListAdapter.value
    }

    private fun closeActivity() {
        activity?.finish()
    }

    private fun updateMenuVisibility(menu: Menu?) {
        // Preview mode holds only when the action argument equals "action:preview". With no
        // arguments or any other action, save is hidden and edit, delete and alert are shown.
        val isPreview = arguments?.getString("arg:action") == "action:preview"
        menu?.findItem(R.id.action_save)?.isVisible = isPreview
        menu?.findItem(R.id.action_edit)?.isVisible = !isPreview
        menu?.findItem(R.id.action_delete)?.isVisible = !isPreview
        menu?.findItem(R.id.action_alert)?.isVisible = !isPreview
    }

    private fun initViews() {
        swipeRefreshLayout.setOnRefreshListener(this)
        binding.sortBtn.setOnClickListener(this)

        recyclerView.adapter = getOfferListAdapter()

        val manager = LinearLayoutManager(context)
        recyclerView.layoutManager = manager
        mEndlessScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Skips paging while the adapter is empty, so a scroll event fired before the
                // first page arrives, or right after a clear, does not request a later page.
                if (getOfferListAdapter().itemCount == 0) {
                    return
                }
                mPresenter.onPageChanged(page)
            }
        }
        recyclerView.addOnScrollListener(mEndlessScrollListener)
    }

    private fun onHideOfferClicked(offer: Offer) {
        firebaseAnalyticsTracker.track(R.string.fa_event_search_offer_list_offer_hide)
        mPresenter.onHideRequested(offer)
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. Any
     * result code other than RESULT_OK is ignored.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> handleSearchResult(result.data)
            else -> {
            }
        }
    }

    private fun handleSearchResult(data: Intent?) {
        // A result without the "extra-result:search" extra leaves the current search untouched.
        val search =
            data!!.getParcelableExtra<Search>("extra-result:search")
        if (search != null) {
            mPresenter.onSearchEdited(search)
        }
    }

    /**
     * The list and endless-scroll state are cleared first so the sorted pages fill an empty list
     * from the first page. The sort choice is recorded before the presenter is asked to apply it.
     */
    private fun applySort(sort: OrderSort) {
        getOfferListAdapter().clearItems()
        mEndlessScrollListener.resetState()
        mPresenter.onSortSelected(sort)
        mPresenter.onSortApplied()
    }

    private fun openOffersActivity(search: Search?, action: String) {
        startActivity(OffersActivity.createIntent(requireContext(), search, action))
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showNoOffers() {
        updateEmptyState(true)
        mEmptyView.root.setVisible(true)
        mEmptyView.emptyTv.text = getString(R.string.offers_no_content)
    }

    /**
     * Shows either the empty view or the list together with its sort button, never both at once.
     */
    private fun updateEmptyState(visible: Boolean) {
        mEmptyView.root.setVisible(visible)
        recyclerView.setVisible(!visible)
        binding.sortBtn.setVisible(!visible)
    }

    private fun showMessage(@StringRes messageRes: Int) {
        displayMessage(this, messageRes)
    }

    /**
     * Appends instead of replacing. With 20 items shown and 10 new offers, the inserted range
     * starts at position 20 and covers 10 items, so earlier pages stay in place.
     */
    override fun showOffers(offers: List<Offer>, currentPage: Int) {
        updateEmptyState(false)
        val itemCount = getOfferListAdapter().itemCount
        getOfferListAdapter().addItems(offers)
        getOfferListAdapter().notifyItemRangeInserted(itemCount, offers.size)
    }

    override fun openEditSearch(search: Search) {
        searchLauncher.launch(
            OffersSearchActivity.newIntent(
                requireContext(),
                "action:edit",
                search
            )
        )
    }

    override fun showSortDialog(sort: OrderSort) {
        val sortDialog = SortDialog.newInstance(sort)
        sortDialog.setOnSortSelectedListener {
            applySort(it)
            firebaseAnalyticsTracker.track(R.string.fa_event_search_offer_list_sort_confirm)
        }
        sortDialog.show(parentFragmentManager, "tag:sort_dialog")
    }

    override fun showSaveSearchDialog(search: Search) {
        val dialog = SaveSearchDialogFragment.newInstance(search)
        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(id: Int) {
                when (id) {
                    R.string.all_action_confirm -> {
                        val name = dialog.searchName
                        val alertEnabled = dialog.isAlertEnabled
                        // A null or empty name shows the empty-name error, and a name longer than
                        // 30 characters shows the too-long error. In both cases the dialog stays
                        // open and nothing is saved, while a name of exactly 30 characters passes.
                        if (!name.isNullOrEmpty()) {
                            if (name.length > 30) {
                                dialog.showNameTooLongError()
                                return
                            }
                        } else {
                            dialog.showEmptyNameError()
                            return
                        }
                        // The dialog's alert value is written into withoutTailLift on the copied
                        // search before it is handed to the presenter. Any other button id only
                        // records the cancel event.
                        val searchBuilder =
                            search.copy(name = name, withoutTailLift = alertEnabled)
                        mPresenter.onSaveConfirmed(searchBuilder)
                        dialog.dismiss()
                    }
                    else -> firebaseAnalyticsTracker.track(R.string.fa_event_search_add_cancel)
                }
            }
        })
        dialog.show(parentFragmentManager, "tag:search_name_dialog")
    }

    override fun openSavedSearch(search: Search) {
        // Returns early when detached, so the message, the finish and the new activity launch all
        // have a host activity.
        if (activity == null) {
            return
        }
        showSavedSearchSuccess()
        // The current screen is finished and a new OffersActivity is opened with the saved search
        // in "action:show_saved_search" mode.
        closeActivity()
        openOffersActivity(search, "action:show_saved_search")
    }

    fun showSavedSearchSuccess() {
        showMessage(R.string.offerlist_search_saved_success)
    }

    override fun showOffersTotal(offersTotal: Int, search: Search?) {
        updateTitle(offersTotal, search)
        // The alert icon follows the search's enableNotif flag only when a search is passed in;
        // with null, only the title is updated.
        if (search != null) {
            alertSwitch?.setIconEnabled(search.enableNotif)
        }
    }

    override fun onItemClick(item: Offer, view: View) {
        firebaseAnalyticsTracker.track(R.string.fa_event_search_offers_activity_offer_open)
        openOfferDetail(item)
    }

    override fun setLoading(active: Boolean) {
        swipeRefreshLayout.isRefreshing = active
    }

    override fun setAlertEnabled(isEnable: Boolean) {
        alertSwitch?.setIconEnabled(isEnable)
    }

    override fun finishWithResult() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showHideUndo(offer: Offer) {
        // Cancel hands the same offer back to the
        // presenter through onHideCancelled.
        val bar = Snackbar.make(swipeRefreshLayout, R.string.offers_hide_success, Snackbar.LENGTH_LONG)
        bar.setAction(R.string.all_action_cancel) {
            mPresenter.onHideCancelled(offer)
            firebaseAnalyticsTracker.track(R.string.fa_event_search_offer_list_offer_hide_cancel)
        }
        bar.setActionTextColor(Color.RED)
        bar.show()
    }

    override fun restoreOffer(offer: Offer) {
        // Undo puts the offer back at the top of the list (position 0), not at the place it was
        // hidden from.
        getOfferListAdapter().insertItem(offer, 0)
    }

    override fun showOfferHidden() {
        showMessage(R.string.offers_hide_success)
    }

    override fun onClick(v: View?) {
        // Only the sort button is handled; any other view id does nothing.
        if (v?.id == R.id.sort_btn) {
            firebaseAnalyticsTracker.track(R.string.fa_event_search_offer_list_sort)
            mPresenter.onSortRequested()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_offer_list, menu)
        updateMenuVisibility(menu)
    }

    /**
     * Detaches before the superclass tears down the view, so the presenter stops calling view
     * methods while the binding is still valid.
     */
    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Read for every item but used only by the save action, which requires it to be non-null.
        val search = requireArguments().getParcelable<Search>("arg:search")
        return when (item.itemId) {
            R.id.action_alert -> {
                firebaseAnalyticsTracker.track(R.string.fa_event_search_update_alarm)
                mPresenter.onAlertToggled()
                true
            }
            R.id.action_delete -> {
                firebaseAnalyticsTracker.track(R.string.fa_event_search_remove)
                mPresenter.onDeleteRequested()
                true
            }
            R.id.action_edit -> {
                firebaseAnalyticsTracker.track(R.string.fa_event_search_edit)
                mPresenter.onEditRequested()
                true
            }
            R.id.action_save -> {
                firebaseAnalyticsTracker.track(R.string.fa_event_search_add)
                mPresenter.onSaveRequested(search!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Looked up again each time the menu is prepared, so alertSwitch points at the current menu's
     * view. Tapping the action layout flips the icon first and then runs the same path as
     * selecting the alert item, which reaches onAlertToggled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val alertMenuItem = menu.findItem(R.id.action_alert)
        val switchLayout = alertMenuItem.actionView
        alertSwitch = switchLayout.findViewById(R.id.alert_switch)
        switchLayout.setOnClickListener {
            alertSwitch?.switchState()
            onOptionsItemSelected(alertMenuItem)
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Pull-to-refresh clears the list and scroll state and restarts from page 0, the same reset
     * that applySort performs.
     */
    override fun onRefresh() {
        getOfferListAdapter().clearItems()
        mEndlessScrollListener.resetState()
        mPresenter.onPageChanged(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        search = arguments?.getParcelable("arg:search")
        // Injection has to come before attachView and onRefresh, which both use mPresenter, and
        // initViews must run before any paging so mEndlessScrollListener is initialized.
        hostActivity!!.mOffersComponent
            .plusListComponent(OfferListModule(search))
            .inject(this)
        initViews()
        mPresenter.attachView(this)
        mPresenter.onRefresh()
    }

    companion object {
        /**
         * Stores the search, which may be null, and the action under the keys read by
         * onViewCreated, updateMenuVisibility and onOptionsItemSelected.
         */
        fun newInstance(search: Search?, action: String): OfferListFragment {
            val bundle = Bundle()
            val fragment = OfferListFragment()
            bundle.putParcelable("arg:search", search)
            bundle.putString("arg:action", action)
            fragment.arguments = bundle
            return fragment
        }
    }
}
