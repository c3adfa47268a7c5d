/*
 * Shows a mission's pickup and delivery as map markers above a pager of step pages, and keeps both
 * in line with the mission's state. bindMission feeds the pager adapter, picks the page from the
 * mission state and the tracking helper's advancement, and on a forced update rebuilds the map
 * once it has loaded. Info-window clicks go to the presenter, which calls back navigateToStep to
 * open an external map app. Camera moves come from the activity's event stream, which is
 * subscribed only between onStart and onStop. The MapView gets every lifecycle call forwarded, and
 * onViewCreated injects and attaches the presenter before the first bindMission.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.caldabex.android.driver.R
import com.caldabex.android.driver.channels.DeviceManager
import com.caldabex.android.driver.api.model.ApiStatus
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.binding.FragmentMissionPageStepsBinding
import com.caldabex.android.driver.binding.LayoutStepMarkerPopupBinding
import com.caldabex.android.driver.geo.GeoPoint
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.events.MoveMapCameraEvent
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.utils.format.AddressFormatter
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.view.DimensionUtils
import com.caldabex.ctksteppager.CtkStepPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MissionStepsFragment : BaseMissionDetailFragment<FragmentMissionPageStepsBinding>(), StepsView, ViewPager.OnPageChangeListener {
    companion object {

        /**
         * Bundle key under which newInstance stores the mission and onViewCreated reads it back.
         */
        private const val ARGUMENT_MISSION = "arg:shipment"

        fun newInstance(mission: Mission): MissionStepsFragment = MissionStepsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENT_MISSION, mission)
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissionPageStepsBinding =
        FragmentMissionPageStepsBinding::inflate

    private val mapViewBinding: MapView
        get() = binding.mapview

    private val stepPager: CtkStepPager
        get() = binding.steppager

    @Inject
    lateinit var mPresenter: StepsPresenter

    @Inject
    lateinit var mTrackingManager: MissionStatusHelper

    @Inject
    internal lateinit var mDeviceManager: DeviceManager

    /**
     * Latest mission bound; the touch listener and moveCameraToStep read this field rather than
     * the mission their callers hold.
     */
    private lateinit var mMission: Mission
    /**
     * The event stream and its subscription exist only between onStart and onStop.
     */
    private var missionEvents: Observable<MoveMapCameraEvent>? = null
    private var missionEventSubscription: Disposable? = null
    /**
     * Both markers stay null until the map has loaded; the click listener and popup adapter tell
     * pickup from delivery by comparing against them.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null

    /**
     * Created on the first updateMissionPager call and reused afterwards through setMission.
     */
    private var pagerAdapter: MissionStepsPagerAdapter? = null

    /**
     * Formats the full address line shown in marker popups.
     */
    private val viewStateHolder = AddressFormatter()

    /**
     * Listeners are set as soon as the map is ready, but the popup adapter, markers and first
     * camera move wait for the map to load. The MissingPermission lint is suppressed because
     * my-location is enabled only behind the DeviceManager check.
     */
    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun setupMap(mission: Mission) {
        mapViewBinding.getMapAsync { googleMap ->
            googleMap.setOnInfoWindowClickListener { startedMarker ->
                when (startedMarker) {
                    startMarker -> {
                        mPresenter.onStepClicked(mission.pickup, StopType.PICKUP)
                    }
                    endMarker -> {
                        mPresenter.onStepClicked(mission.delivery, StopType.DELIVERY)
                    }
                }
            }

            googleMap.setOnMapLoadedCallback {
                googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                    // Returning null keeps the default window frame and uses getInfoContents for
                    // its body.
                    override fun getInfoWindow(marker: Marker) = null

                    override fun getInfoContents(marker: Marker): View {
                        val popupBinding = LayoutStepMarkerPopupBinding.inflate(layoutInflater)
                        // Any marker other than startMarker shows the delivery step.
                        val popupClickedStep = if (marker == startMarker) {
                            mission.pickup
                        } else {
                            mission.delivery
                        }
                        fillPopupBinding(popupBinding, popupClickedStep)
                        return popupBinding.root
                    }
                })

                val pickupLocation = mission.pickup.address.location
                startMarker = googleMap.addMarker(
                        MarkerOptions()
                                .position(LatLng(pickupLocation.latitude.toDouble(), pickupLocation.longitude.toDouble()))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pickup_marker)))
                val deliveryLocation = mission.delivery.address.location
                endMarker = googleMap.addMarker(
                        MarkerOptions()
                                .position(LatLng(deliveryLocation.latitude.toDouble(), deliveryLocation.longitude.toDouble()))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_delivery_marker))
                )

                // The first camera target is the step type the tracking helper resolves for this
                // mission.
                moveCameraToStep(googleMap, mTrackingManager.resolveStepType(mission))
                if (mDeviceManager.isLocationGranted()) {
                    googleMap.isMyLocationEnabled = true
                }
            }
        }
    }

    /**
     * The info line is set only when the step has a comment, so a null comment leaves infoTv as
     * the layout defines it.
     */
    private fun fillPopupBinding(binding: LayoutStepMarkerPopupBinding, step: Step) {
        binding.companyTv.text = step.address.name
        binding.postalCodeTv.text = viewStateHolder.formatFullAddress(step.address)

        step.comment?.let {
            binding.infoTv.text = it
        }
    }

    /**
     * Reads locations from mMission, so bindMission must have run first.
     */
    private fun moveCameraToStep(googleMap: GoogleMap, stepType: StopType?) {
        val pickupAddressLocation = mMission.pickup.address.location
        val deliveryAddressLocation = mMission.delivery.address.location
        val pickupLocation = LatLng(pickupAddressLocation.latitude.toDouble(), pickupAddressLocation.longitude.toDouble())
        val deliveryLocation = LatLng(deliveryAddressLocation.latitude.toDouble(), deliveryAddressLocation.longitude.toDouble())

        val bounds = LatLngBounds.builder()
                .include(pickupLocation)
                .include(deliveryLocation)
                .build()

        // Returns without moving the camera when the fragment is not attached to a context.
        val context = context ?: return

        // Without a step type, both steps are framed; otherwise the camera zooms on the step and opens its popup
        val (markerAnchor, update) = when (stepType) {
            null -> {
                endMarker?.remove()
                startMarker?.remove()
                // Both markers are removed and the camera frames the two stops with 64 dp of
                // padding, converted to pixels for this display.
                null to CameraUpdateFactory.newLatLngBounds(bounds, DimensionUtils.dpToPx(64f, context).toInt())
            }
            StopType.PICKUP -> {
                // Centering 0.002 degrees north of the stop puts the marker below the screen
                // centre. For example, latitude 48.8500 becomes a target of 48.8520 at zoom 15.
                val pickupWithYOffset = LatLng(pickupLocation.latitude + 0.002, pickupLocation.longitude)
                startMarker to CameraUpdateFactory.newLatLngZoom(pickupWithYOffset, 15f)
            }
            StopType.DELIVERY -> {
                val deliveryWithYOffset = LatLng(deliveryLocation.latitude + 0.002, deliveryLocation.longitude)
                endMarker to CameraUpdateFactory.newLatLngZoom(deliveryWithYOffset, 15f)
            }
        }
        // In the null case markerAnchor is null, so no info window opens.
        markerAnchor?.showInfoWindow()
        googleMap.moveCamera(update)
    }

    /**
     * Every call refreshes the pager. Only forceUpdate also calls setupMap, which registers new
     * map listeners and adds another pair of markers.
     */
    fun bindMission(mission: Mission, forceUpdate: Boolean) {
        this.mMission = mission

        updateMissionPager(mission)

        if (!forceUpdate) return

        setupMap(mission)
    }

    /**
     * The first call creates the adapter and wires the page listener and touch blocker; later
     * calls only hand the new mission to the adapter. Page selection then runs in three passes,
     * and each pass overrides the one before: status, then advancement, then page 0 for a planned
     * mission.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateMissionPager(mission: Mission) {
        if (pagerAdapter == null) {
            pagerAdapter = MissionStepsPagerAdapter(requireContext(), mission, childFragmentManager)
            stepPager.adapter = pagerAdapter
            stepPager.viewPager.addOnPageChangeListener(this)
            // Swiping is blocked while the mission is only planned
            stepPager.viewPager.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
                if (mMission.state == MissionState.PLANNED) {
                    // Returning true consumes the touch, so the pager cannot be swiped.
                    true
                } else {
                    // Otherwise the touch goes to the view's own handler; a null view counts as
                    // consumed.
                    view?.onTouchEvent(motionEvent) ?: true
                }
            })
        } else {
            pagerAdapter!!.setMission(mission)
        }

        selectPageForStatus(mission)
        // Runs after selectPageForStatus, so the advancement choice wins whenever it selects a
        // page.
        selectPageForAdvancement(mTrackingManager.resolveStatus(mission))
        if (this.mMission.state == MissionState.PLANNED) {
            stepPager.setCurrentItem(0)
        }
    }

    /**
     * Pages 0, 1 and 2 hold pickup, delivery and proof of delivery. Advancements not listed leave
     * the page unchanged.
     */
    private fun selectPageForAdvancement(advancement: MissionStatusHelper.MissionAdvancement) {
        when (advancement) {
            MissionStatusHelper.MissionAdvancement.PLANNED -> selectPickupPage()
            MissionStatusHelper.MissionAdvancement.WAITING_PICKUP -> selectPickupPage()
            MissionStatusHelper.MissionAdvancement.WAITING_DELIVERY -> selectDeliveryPage()
            MissionStatusHelper.MissionAdvancement.WAITING_PROOF_OF_DELIVERY -> showProofOfDeliveryPage()
            MissionStatusHelper.MissionAdvancement.WAITING_BILLING -> showProofOfDeliveryPage()
            MissionStatusHelper.MissionAdvancement.COMPLETED -> showProofOfDeliveryPage()
            else -> {}
        }
    }

    /**
     * For an in-progress mission, proof-of-delivery files select page 2; otherwise a completed
     * delivery selects 1, else a completed pickup selects 0. For example, a completed delivery
     * with no files gives page 1. Other states leave the page alone.
     */
    private fun selectPageForStatus(mission: Mission) {
        when (mission.state) {
            MissionState.IN_PROGRESS -> {
                if (!mission.proofOfDelivery?.files.isNullOrEmpty()) {
                    stepPager.selectPage(2)
                } else when {
                    mission.delivery.state == ApiStatus.COMPLETED -> stepPager.selectPage(1)
                    mission.pickup.state == ApiStatus.COMPLETED -> stepPager.selectPage(0)
                }
            }
            MissionState.COMPLETED -> stepPager.selectPage(2)
            else -> {}
        }

    }

    private fun selectDeliveryPage() {
        stepPager.viewPager.setCurrentItem(1)
    }

    private fun selectPickupPage() {
        stepPager.viewPager.setCurrentItem(0)
    }

    /**
     * Logs the analytics event on every call, including calls repeated when the mission is
     * rebound.
     */
    private fun showProofOfDeliveryPage() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery)
        stepPager.viewPager.setCurrentItem(2)
    }

    /**
     * Casts the host to MissionDetailActivity, so this fragment needs that activity. Each event
     * moves the camera to the event's step type on the main thread.
     */
    private fun subscribeToMissionEvents() {
        val activity = activity as MissionDetailActivity
        missionEvents = activity.eventSubject
        missionEventSubscription = missionEvents!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mapViewBinding.getMapAsync { map ->
                        moveCameraToStep(map, it.stepType)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mission must come from the newInstance arguments; the !! throws otherwise.
        mMission = requireArguments().getParcelable(ARGUMENT_MISSION)!!
        // Injection has to come before attachView and bindMission, which use mPresenter,
        // mTrackingManager and mDeviceManager.
        getMissionActivity()!!.mMissionDetailComponent
                .createBuilderComponent(StepsModule())
                .inject(this)

        binding.supportFab.setOnClickListener {
            showProblemDialog(mMission)
        }

        // MapView needs its own onCreate before setupMap calls getMapAsync.
        mapViewBinding.onCreate(savedInstanceState)

        ProgressDialogFragment.newInstance(null, getString(R.string.shipmentdetail_following_action_loader))

        mPresenter.attachView(this)

        // Forced, so the map is built on first display.
        bindMission(mMission, true)
    }

    override fun onDestroyView() {
        // onStop has already disposed this subscription, and disposing it again has no effect.
        missionEventSubscription!!.dispose()
        mapViewBinding.onDestroy()
        mPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * Opens an app that handles a geo URI built from the step's coordinates and address query, or
     * shows a toast when no app resolves.
     */
    override fun navigateToStep(step: Step) {
        val location = step.address.location
        val mapIntent = Intent(Intent.ACTION_VIEW).apply {
            data = GeoPoint(location.latitude.toDouble(), location.longitude.toDouble()).toGeoUri(step.address.query)
        }

        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            this@MissionStepsFragment.showLongToast(R.string.all_error_no_app_to_map)
        }
    }

    /**
     * Subscribes on every start because onStop disposes the subscription.
     */
    override fun onStart() {
        super.onStart()
        subscribeToMissionEvents()
        mapViewBinding.onStart()
    }

    override fun onStop() {
        missionEventSubscription?.dispose()
        missionEvents = null
        mapViewBinding.onStop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        mapViewBinding.onResume()
    }

    override fun onPause() {
        mapViewBinding.onPause()
        super.onPause()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Asks the step page that is now shown to refresh itself.
     */
    override fun onPageSelected(position: Int) {
        (pagerAdapter?.getItem(position) as MissionDetailStepFragment<*>).refreshStep()
    }

    /**
     * Only the status-based page choice runs again here; the adapter and map keep their current
     * mission.
     */
    override fun onMissionChange(mission: Mission) {
        selectPageForStatus(mission)
    }
}
