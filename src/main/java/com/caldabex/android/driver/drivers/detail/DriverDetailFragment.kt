/*
 * Shows one driver's details: a header panel, the last GPS time, phone and access warnings, a map
 * marker and a missions metrics card, and lets the user edit the phone or delete the driver.
 * onViewCreated reads the Driver argument, injects a presenter built for that driver, binds the
 * static parts and attaches itself as the presenter's navigator; onStart then asks for metrics.
 * Menu taps go to the presenter, which calls back showEdit or showDelete; the dialog buttons call
 * updatePhone or deleteDriver, and the presenter answers with showDriver or close. MapView
 * lifecycle calls are forwarded from the matching fragment callbacks.
 */
package com.caldabex.android.driver.drivers.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.binding.DriverInfoBinding
import com.caldabex.android.driver.databinding.FragmentDriverDetailBinding
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.drivers.ui.EditDriverDialog
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.view.binding.TextBindingAdapters
import com.caldabex.android.driver.view.setVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

class DriverDetailFragment : BindingFragment<FragmentDriverDetailBinding>(), DriverDetailNavigator {

    /**
     * These injected fields are set in onViewCreated, not at construction, so any use before that
     * throws; onStart and onDestroyView, which use them, run after it.
     */
    @Inject
    lateinit var presenter: DriverDetailView

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    /**
     * Both getters read through binding on every access, so they depend on the view binding being
     * present.
     */
    private val driverPanelBinding: DriverInfoBinding
        get() = binding.includeDriverPanel
    private val mapView: MapView
        get() = binding.mapview

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentDriverDetailBinding {
        return FragmentDriverDetailBinding::inflate
    }

    /**
     * When phone is null the phone text view keeps whatever it showed before rather than being
     * cleared; initials are built from first and last name, not from fullName.
     */
    private fun bindDriverHeader(driver: Driver) {
        driverPanelBinding.apply {
            driverFullnameTv.text = driver.fullName
            driver.phone?.let {
                driverPhoneTv.text = phoneFormatter.formatInternational(it)
            }
            TextBindingAdapters.bindInitials(driverInitialsTv, driver.firstname, driver.lastname)
        }
    }

    /**
     * Without a location nothing is drawn and the map keeps its default camera; getMapAsync
     * delivers the map later, so the marker and camera move happen after this method returns.
     */
    private fun showDriverOnMap(driver: Driver) {
        driver.location?.let { location ->
            val latLng = LatLng(location.lat, location.lng)
            mapView.getMapAsync { map ->
                map.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker)))
                moveMapCamera(map, latLng)
            }
        }
    }

    private fun moveMapCamera(map: GoogleMap, coord: LatLng) {
        // Moves without animation, centering on the driver at zoom level 5.5.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coord, 5.5f))
    }

    private fun bindPhoneWarning(driver: Driver) {
        driverPanelBinding.needPhoneNumberLabel.setVisible(driver.phone == null)
    }

    private fun bindNoAccessBadge(driver: Driver) {
        // The badge shows for every state other than VALIDATED.
        driverPanelBinding.noAccessBadge.setVisible(driver.state != Driver.DriverState.VALIDATED)
    }

    private fun bindLastGps(driver: Driver) {
        // Forced visible because onViewCreated hides the row only when location is null; if a
        // location exists but has no updatedAt, the text becomes "-".
        driverPanelBinding.lastGpsLayout.setVisible(true)
        val locationDateStr = driver.location?.updatedAt?.let {
            val dateTextFormatter = DateTextFormatter(context)
            dateTextFormatter.formatDateTime(it)
        } ?: "-"
        driverPanelBinding.lastGpsPingTv.text = locationDateStr
    }

    override fun showMetrics(metric: MissionsMetric) {
        val metricsCard = driverPanelBinding.missionsMetric
        val resources = metricsCard.resources
        // The main value counts only open work: planned 2 and inProgress 3 give 5, while completed
        // is shown on its own as option 3 and never added in; each title picks its plural form
        // from its own count.
        val countAll = metric.counts.inProgress + metric.counts.planned
        metricsCard.mainTitle = resources.getQuantityString(R.plurals.dashboard_metrics_missions_title, countAll)
        metricsCard.mainValue = countAll
        metricsCard.option1Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_planned_title, metric.counts.planned)
        metricsCard.option1Value = metric.counts.planned
        metricsCard.option2Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_running_title, metric.counts.inProgress)
        metricsCard.option2Value = metric.counts.inProgress
        metricsCard.option3Title = resources.getQuantityString(R.plurals.dashboard_metrics_missions_finished_title, metric.counts.completed)
        metricsCard.option3Value = metric.counts.completed
    }

    override fun showEdit(driver: Driver) {
        val dialog = EditDriverDialog.newInstance(driver)

        // Button ids are the labels' string resources. The edit button checks the typed number
        // against the chosen country code: a valid one is converted to E.164, sent to the
        // presenter, and the dialog closes; an invalid one shows an error and leaves the dialog
        // open. Any other button only logs a cancel event.
        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(buttonId: Int) {
                if (buttonId == R.string.all_action_edit) {
                    if (phoneFormatter.isValidNumber(dialog.phoneNumber, dialog.countryCode)) {
                        val newPhone = phoneFormatter.formatE164(dialog.phoneNumber, dialog.countryCode)
                        presenter.updatePhone(newPhone)
                        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_driver_edit_confirm, null)
                        dialog.dismiss()
                    } else {
                        dialog.showPhoneError(getString(R.string.adddriver_error_wrong_phone_number))
                    }
                } else {
                    firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_driver_edit_cancel, null)
                }
            }
        })
        dialog.show(parentFragmentManager, null)
    }

    override fun showDelete(driver: Driver) {
        val dialog: MessageDialogFragment = MessageDialogFragment.newInstanceWithDriverName(R.string.drivers_dialog_title_delete_driver,
                R.string.drivers_dialog_confirm_delete_driver,
                driver.fullName,
                R.string.all_action_cancel,
                R.string.all_action_delete
        )
        // Only the cancel and delete ids are handled, and any other id does nothing; confirming
        // calls deleteDriver, whose success ends in close().
        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(buttonId: Int) {
                when (buttonId) {
                    R.string.all_action_cancel -> firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_driver_delete_cancel, null)
                    R.string.all_action_delete -> {
                        presenter.deleteDriver()
                        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_driver_delete_confirm, null)
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, null)
    }

    override fun close() {
        // Does nothing once the fragment has no activity; otherwise it reports RESULT_OK to the
        // activity's caller and finishes it.
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * Called after a successful phone update; only the header is rebound, and RESULT_OK is set so
     * the activity's caller gets OK whenever the activity finishes.
     */
    override fun showDriver(driver: Driver) {
        bindDriverHeader(driver)
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear() // remove all icons in this fragment
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_driver_detail, menu)
    }

    override fun onDestroyView() {
        // The map is destroyed together with the view. detach disposes pending repository calls
        // and drops the navigator, so no result reaches a view that no longer exists.
        mapView.onDestroy()
        presenter.detach()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // Each branch only notifies the presenter, which answers through showDelete or
                // showEdit; the analytics event is logged after that call.
                presenter.onDeleteClicked()
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_delete)
            }
            R.id.action_edit -> {
                presenter.onEditClicked()
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_driver_edit)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // MapView calls mirror the fragment's: it is paused before super.onPause and resumed after
        // super.onResume.
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // Metrics are fetched on every start, so coming back to the screen refreshes them.
        presenter.loadMetrics()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preconditions: the fragment must come from newInstance so the Driver argument exists,
        // and the app must hold a session component; if either is missing, this throws.
        val arguments: Bundle = requireArguments()
        val driver = arguments.getParcelable<Driver>(ARG_DRIVER)!!

        (requireActivity().application as App).sessionComponent!!.getDriverDetailPresenter(DriverDetailModule(driver)).inject(this)
        // Injection must come first because presenter is used below, and mapView.onCreate must run
        // before the getMapAsync call in showDriverOnMap.
        mapView.onCreate(savedInstanceState)

        bindDriverHeader(driver)
        // The last GPS row is hidden only when there is no location at all.
        if (driver.location == null) {
            driverPanelBinding.lastGpsLayout.setVisible(false)
        } else {
            bindLastGps(driver)
        }
        bindPhoneWarning(driver)
        bindNoAccessBadge(driver)
        showDriverOnMap(driver)
        // Attached after the static binding; from here until detach the presenter's callbacks
        // reach this fragment.
        presenter.attachView(this)
    }

    companion object {
        private const val ARG_DRIVER = "arg:driver"

        /**
         * The Driver is stored as a Parcelable argument, so onViewCreated can read it back,
         * including after the fragment is recreated.
         */
        fun newInstance(driver: Driver): DriverDetailFragment {
            val fragment = DriverDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_DRIVER, driver)
            fragment.arguments = arguments
            return fragment
        }
    }
}
