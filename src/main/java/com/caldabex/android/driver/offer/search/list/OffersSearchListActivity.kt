/*
 * Shows the user's saved searches in a swipe-to-refresh list and forwards every user action to an
 * injected presenter, which calls back through the view interface to add, update, remove or
 * replace rows. The presenter must be injected in onCreate before attachView, since it is
 * lateinit. The search editor is opened through two result launchers that differ only in whether
 * the returned search is reported as edited or created. Adding, updating, toggling or removing a
 * search sets RESULT_OK so the caller can tell the list changed.
 */
package com.caldabex.android.driver.offer.search.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.OffersSearchListBinding
import com.caldabex.android.driver.offer.pager.OffersActivity
import com.caldabex.android.driver.offer.search.OffersSearchActivity
import com.caldabex.android.driver.ui.toast.NoInternetToast
import com.caldabex.android.driver.utils.showLongToast
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

class OffersSearchListActivity : ViewBindingActivity<OffersSearchListBinding>(),
        OffersSearchListView,
        SearchListAdapter.SearchItemListener,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, OffersSearchListActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: OffersSearchListPresenter

    private val adapter = SearchListAdapter()

    private val emptyView get() = binding.searchesEmptyView
    private val recyclerView get() = binding.recyclerView
    private val swipeRefreshLayout get() = binding.srl

    /**
     * Both launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED; this one reports results as edits.
     */
    private val editSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it ?: return@registerForActivityResult
        handleSearchResult(it, editMode = true)
    }

    /**
     * Same as the edit launcher, but a returned search is reported to the presenter as newly
     * created.
     */
    private val addSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it ?: return@registerForActivityResult
        handleSearchResult(it, editMode = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injection after super.onCreate goes through the session component, and its !! throws
        // if no session component exists; it must come before attachView.
        super.onCreate(savedInstanceState)
        (application as App).sessionComponent!!
                .getOfferListItemPresenter(OffersSearchListModule())
                .inject(this)
        // Builds the toolbar and the list before attachView, so the adapter and refresh listener
        // exist if the presenter calls back into the view while attaching.
        setupToolbar()
        presenter.attachView(this)
    }

    override fun createBinding(): OffersSearchListBinding = OffersSearchListBinding.inflate(layoutInflater)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_saved_search_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the add action is handled here; the super call still runs for every item, so other
     * items such as navigation keep their default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_search -> presenter.onAddSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Also calls setupList, so this is where the RecyclerView and refresh listener get wired up.
     */
    private fun setupToolbar() {
        setupPrimaryToolbar(getString(R.string.offers_search_list_toolbar_title))
        setupList()
    }

    /**
     * The empty Intent carries no extras; it only signals that the list changed.
     */
    private fun setOkResult() {
        val data = Intent()
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Hides the empty view when the first search arrives, then appends the row at the end of the
     * adapter.
     */
    override fun addSearch(search: Search, offerCount: Int) {
        if (emptyView.isVisible) hideEmptyState()
        adapter.addSearch(search, offerCount)
        setOkResult()
    }

    fun hideEmptyState() {
        emptyView.isVisible = false
    }

    /**
     * A null offerCount keeps the count the adapter already holds for that search.
     */
    override fun updateSearch(search: Search, offerCount: Int?) {
        adapter.updateSearch(search, offerCount)
        setOkResult()
    }

    override fun showEmptyState() {
        emptyView.isVisible = true
    }

    /**
     * An UnknownHostException shows the no-internet toast, an HttpException the network error
     * text, and any other throwable the generic error text.
     */
    override fun showError(throwable: Throwable) {
        when (throwable) {
            is UnknownHostException -> NoInternetToast.showNoInternetToast(this)
            else -> {
                val messageResId = when (throwable) {
                    is HttpException -> R.string.all_error_network
                    else -> R.string.all_error_occured
                }
                showLongToast(messageResId)
            }
        }
    }

    override fun setRefreshing(active: Boolean) {
        swipeRefreshLayout.isRefreshing = active
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    /**
     * Cancelled results are ignored; an OK result without a Search parcel under
     * "extra-result:search" shows the generic error instead of reaching the presenter.
     */
    private fun handleSearchResult(result: ActivityResult, editMode: Boolean) {
        if (result.resultCode == Activity.RESULT_OK) {
            val search = result.data?.getParcelableExtra<Search>("extra-result:search")
            if (search != null) {
                when {
                    editMode -> presenter.onSearchEdited(search)
                    else -> presenter.onSearchCreated(search)
                }
            } else {
                showLongToast(R.string.all_error_occured)
            }
        }
    }

    private fun setupList() {
        swipeRefreshLayout.setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter.listener = this
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * An empty list does not show the empty state here; that only happens through showEmptyState.
     */
    override fun showSearches(searchAndCountList: List<Pair<Search, Int>>) {
        if (searchAndCountList.isNotEmpty()) hideEmptyState()
        adapter.replaceSearches(searchAndCountList)
    }

    /**
     * RESULT_OK is set right after the toggle is handed to the presenter, whatever the presenter
     * then does with it.
     */
    override fun toggleAlert(search: Search) {
        presenter.onAlertToggled(search)
        setOkResult()
    }

    /**
     * The row stays until the presenter calls removeSearch.
     */
    override fun deleteSearch(search: Search) {
        presenter.onDeleteRequested(search)
    }

    override fun openNewSearch() {
        addSearchLauncher.launch(OffersSearchActivity.newIntent(this, "action:new"))
    }

    override fun openOffers(search: Search) {
        startActivity(OffersActivity.createIntent(this, search, "action:show_saved_search"))
    }

    override fun onSearchClick(search: Search, offerCount: Int?) {
        presenter.onSearchClicked(search, offerCount)
    }

    override fun editSearch(search: Search) {
        presenter.onEditRequested(search)
    }

    override fun openEditSearch(search: Search) {
        editSearchLauncher.launch(OffersSearchActivity.newIntent(this, "action:edit", search))
    }

    /**
     * The adapter returns true once its last search is gone, which brings back the empty view.
     */
    override fun removeSearch(search: Search) {
        val isEmpty = adapter.removeSearch(search)
        if (isEmpty) showEmptyState()
        setOkResult()
    }

    /**
     * The presenter is told first, before the activity's own teardown in super.onDestroy.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
