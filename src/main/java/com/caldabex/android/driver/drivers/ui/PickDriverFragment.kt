/*
 * Shows the user's drivers in a pull-to-refresh list with a search field, and passes taps, menu
 * items and dialog buttons to an injected presenter that filters, deletes and updates drivers. The
 * presenter answers through view methods such as showDrivers, showLoading and onDriverRemoved,
 * which push changes into the adapter and then recompute the empty state. Injection and adapter
 * creation happen in onViewCreated before attachView. Attach is called in onStart, on refresh,
 * when search closes and when the detail screen returns OK, and detach runs when the view is
 * destroyed. Two activity launchers open the add and detail screens.
 */
package com.caldabex.android.driver.drivers.ui

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adddriver.AddDriverActivity
import com.caldabex.android.driver.databinding.ActivityDriversManagerBinding
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.drivers.detail.DriverDetailActivity
import com.caldabex.android.driver.home.MainBurgerFragment
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.view.setVisible
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Fenêtre du gestionnaire de chauffeurs:
 *   Fenêtre accessible à partir du menu latéral. Affiche la liste des chauffeurs de l'utilisateur
 */
class PickDriverFragment : MainBurgerFragment<ActivityDriversManagerBinding>(), DriverListView,
    DriverListAdapter.DriverItemClickListener, DriverListAdapter.DriverActionListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DriverViewHolder.OptionsListener {

    companion object {
        /**
         * Plain factory with no arguments, so the fragment reads nothing from a Bundle.
         */
        fun create(): PickDriverFragment = PickDriverFragment()
    }

    /**
     * Set by session component injection in onViewCreated, so it must not be read before that
     * call.
     */
    @Inject
    internal lateinit var presenter: DriverListPresenter

    /**
     * Injected together with presenter; it validates and formats numbers in the edit dialog and is
     * also handed to the adapter.
     */
    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    override val menuItemId: Int = R.id.nav_drivers
    override val titleResId: Int? = R.string.drivers_title

    /**
     * Created in onViewCreated; every callback that touches the list assumes it exists, which is
     * why attachView is called only after it is built.
     */
    private lateinit var driverAdapter: DriverListAdapter
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityDriversManagerBinding
        = ActivityDriversManagerBinding::inflate

    /**
     * Assigned only in onCreateOptionsMenu; onPause and onOptionsClick read it, so they rely on
     * the menu having been created first.
     */
    lateinit var searchView: SearchView
    override fun showLoading(visible: Boolean) {
        // Drives the SwipeRefreshLayout spinner, so presenter loads and pull-to-refresh share one
        // indicator.
        binding.swipeRefreshLayout.isRefreshing = visible
    }

    override fun showDrivers(drivers: List<Driver>) {
        // Affiche la liste
        binding.recyclerview.visibility = View.VISIBLE
        // The list is made visible first; updateEmptyState may hide it again when the new list is
        // empty.
        driverAdapter.setDrivers(drivers)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // Affiche l'état vide lorsque la liste ne contient aucun chauffeur
        val emptyStateVisibility = driverAdapter.itemCount == 0
        // Example: with 0 items the empty view shows and the list hides; with 3 items it is the
        // reverse.
        binding.emptyView.root.setVisible(emptyStateVisibility)
        binding.recyclerview.setVisible(!emptyStateVisibility)
        if (emptyStateVisibility) {
            // The text is set only when the empty view is shown, since a hidden view needs none.
            binding.emptyView.emptyTv.text = getString(R.string.drivers_no_content)
        }
    }

    // #########################################################################################################
    // ################################################ Callbacks ##############################################
    // #########################################################################################################

    override fun onDriverRemoved(driver: Driver) {
        // Removal changes the item count, so the empty state is recomputed; onDriverUpdated does
        // not recompute it.
        driverAdapter.removeDriver(driver)
        updateEmptyState()
    }

    override fun onDriverUpdated(driver: Driver) {
        driverAdapter.updateDriver(driver)
    }

    override fun onDeleteDriver(driver: Driver) {
        confirmDeleteDriver(driver)
        // Logged when the dialog opens, separately from the confirm or cancel events logged by its
        // buttons.
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_delete)
    }

    override fun onEditDriver(driver: Driver) {
        showEditDriverDialog(driver)
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_edit)
    }

    override fun showMessage(messageRes: Int, driver: Driver) {
        // The message resource has a format placeholder that receives the driver's full name.
        Snackbar.make(
            binding.root,
            getString(messageRes).format(driver.fullName),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val addDriverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // S'exécute dès qu'un chauffeur est ajouté.
            it?.data?.let { data ->
                val addedDriver: Driver = data.extras!!.get("result:added_driver") as Driver
                // The driver comes from the "result:added_driver" extra and is appended straight
                // to the adapter, only when the result carries an Intent, without a reload through
                // the presenter.
                driverAdapter.addDriver(addedDriver)
            }
        }

    private fun showDriverDetail(driver: Driver) {
        // Launched through editDriverLauncher so that a RESULT_OK from the detail screen calls
        // presenter.attach.
        editDriverLauncher.launch(DriverDetailActivity.createIntent(requireContext(), driver))
    }

    override fun onDriverSelected(driver: Driver) {
        showDriverDetail(driver)
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_select);
    }

    fun confirmDeleteDriver(driver: Driver) {
        // The button ids passed to the listener are the string resource ids of the labels, which
        // is what the when block below matches on.
        MessageDialogFragment.newInstanceWithDriverName(
            R.string.drivers_dialog_title_delete_driver,
            R.string.drivers_dialog_confirm_delete_driver,
            driver.fullName,
            R.string.all_action_cancel,
            R.string.all_action_confirm
        ).apply {
            setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
                override fun onButtonClick(buttonId: Int) {
                    when(buttonId) {
                        R.string.all_action_cancel -> {
                            firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_delete_cancel)
                        }
                        R.string.all_action_confirm -> {
                            // Only the confirm button asks the presenter to delete; this method
                            // leaves the adapter alone, and removal from the list happens in
                            // onDriverRemoved.
                            presenter.deleteDriver(driver)
                            firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_delete_confirm)
                        }
                    }
                }
            })
        }.show(childFragmentManager, null)
    }

    fun showEditDriverDialog(driver: Driver) {
        val dialog = EditDriverDialog.newInstance(driver);

        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(buttonId: Int) {
                when (buttonId) {
                    // Either edit label counts as confirmation, so both ids share the validation
                    // path.
                    R.string.drivers_action_edit_number,
                    R.string.all_action_edit -> {
                        // The number and country code are checked together. If valid, the number
                        // is stored in E.164 form (plus sign, country code, digits) and the dialog
                        // closes. Otherwise the error is shown and the dialog stays open for
                        // correction.
                        if (phoneFormatter.isValidNumber(dialog.phoneNumber, dialog.countryCode)) {
                            val phoneNumber =
                                phoneFormatter.formatE164(dialog.phoneNumber, dialog.countryCode)
                            presenter.updatePhone(driver, phoneNumber)
                            firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_edit_confirm)
                            dialog.dismiss()
                        } else {
                            dialog.showPhoneError(getString(R.string.adddriver_error_wrong_phone_number));
                        }
                    }
                    else -> {
                        // Any other button id is treated as a cancel and is only logged.
                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_edit_cancel)
                    }
                }
            }
        })
        dialog.show(childFragmentManager, null)
    }

    private val editDriverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result other than RESULT_OK, such as back navigation, leaves the list as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.attach()
            }
        }

    // #########################################################################################################
    // ################################################ Events #################################################
    // #########################################################################################################

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has injected the presenter and called attachView, so each
        // return to the foreground calls attach again.
        presenter.attach()
    }

    fun openAddDriver() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_create_driver)
        addDriverLauncher.launch(
            AddDriverActivity.newIntent(
                requireContext()
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The FAB is the only view given this listener in setupClickListeners, and other ids
            // are ignored.
            R.id.add_fab -> openAddDriver()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Permet l'ajout de l'icône de recherche du chauffeur dans la barre de navigation
        inflater.inflate(R.menu.menu_pickdriver, menu)
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = searchView.context.getString(R.string.driver_search_hint)
        // Ties the search widget to the activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                presenter.filterDrivers(newText)
                // Returning false keeps SearchView's default handling, while the presenter filters
                // on every keystroke.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_search)
                presenter.filterDrivers(query)
                // Returning true marks the submit as handled, so SearchView does not launch a
                // search intent itself.
                return true
            }
        })
        searchView.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_search)
            }
        })
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {

            override fun onClose(): Boolean {
                // Closing search calls attach to bring back the unfiltered list; false keeps the
                // widget's default close behaviour.
                presenter.attach();
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling into a view whose binding is being
        // torn down.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onOptionsClick() {
        // Drops focus from the search field, and with it the keyboard, when a row's options are
        // opened.
        searchView.clearFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Click sur l'icône en haut de la barre de navigation
        when (item.itemId) {
            R.id.action_add_driver -> {
                openAddDriver()
            }
        }
        // Super runs for every item, including the add action, so the base class still sees each
        // selection.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        searchView.clearFocus()
    }

    override fun onRefresh() {
        presenter.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before adapter creation because the adapter takes phoneFormatter.
        val sessionComponent = (requireActivity().application as App).sessionComponent!!
        sessionComponent.getJobPresenter(PickDriverModule()).inject(this)

        // The fragment is the item click, action and options listener for every row.
        driverAdapter = DriverListAdapter(this, this, this, phoneFormatter)
        setupRecyclerView()
        setupClickListeners()
        presenter.attachView(this)
    }

    private fun setupClickListeners() {
        binding.addFab.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh calls onRefresh, which calls presenter.attach.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = driverAdapter
    }
}
