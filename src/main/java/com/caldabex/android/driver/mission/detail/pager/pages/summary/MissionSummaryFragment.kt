/*
 * Shows one mission's summary page. It reads the mission from the fragment arguments and gets its
 * presenter and helpers injected from the host activity's mission-detail component. It then binds
 * the status, the pickup and delivery stops, the load, the driver and a map into data-bound views.
 * The overridden view methods (showRoute, showDriverInfo, dialPhone, openDriverPicker,
 * showMissionOrder, onMissionChange) take results from outside, and every click goes through one
 * onClick that forwards to the presenter. The mission field is shared state: it is set in
 * onViewCreated and replaced on each rebind, and the resume animation and the support button read
 * whichever mission is current.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.ApiStatus
import com.caldabex.android.driver.api.model.LoadType
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.binding.BaseMissionDetailBinding
import com.caldabex.android.driver.databinding.FragmentMissionSummaryBinding
import com.caldabex.android.driver.binding.MissionDetailBinding2
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.offer.getStepReference
import com.caldabex.android.driver.drivers.pick.PickDriverActivity
import com.caldabex.android.driver.map.MapFragment
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement
import com.caldabex.android.driver.utils.IntentUtils
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.view.getScreenWidth
import com.caldabex.android.driver.view.setVisible
import com.google.android.gms.maps.model.LatLng
import java.text.NumberFormat
import java.util.TimeZone
import javax.inject.Inject
import org.joda.time.LocalDateTime

/**
 * The fragment is its own View.OnClickListener, so phone numbers, the download button and the
 * change-driver button all reach onClick, which dispatches on view id.
 */
class MissionSummaryFragment : BaseMissionDetailFragment<FragmentMissionSummaryBinding>(), SummaryView, View.OnClickListener {
    /**
     * Goes through binding on every access instead of caching the nested binding, so it is only
     * usable while the view exists.
     */
    private val summaryBinding: MissionDetailBinding2 get() = binding.missionSummary
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissionSummaryBinding =
        FragmentMissionSummaryBinding::inflate

    /**
     * These lateinit fields are filled only by the inject call in onViewCreated, so touching them
     * earlier, for example in a field initializer, throws.
     */
    @Inject lateinit var presenter: SummaryPresenter
    @Inject lateinit var mTrackingManager: MissionStatusHelper
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var phoneFormatter: PhoneNumberFormatter

    private lateinit var mission: Mission
    private lateinit var dateFormatter: DateTextFormatter

    private lateinit var mapFragment: MapFragment
    /**
     * Stops showMap from adding the map child fragment more than once, and lets showRoute drop
     * routes that arrive while there is no map to draw on.
     */
    private var mapAdded: Boolean = false

    /**
     * Registered as a field initializer because androidx requires activity-result launchers to be
     * registered while the fragment is being created, not later in its lifecycle.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { response ->
        if (response.resultCode == Activity.RESULT_OK) {
            // Only an OK result that carries a Driver parcelable under this extra key reaches
            // assignDriver. A cancelled result or a missing extra is ignored.
            response.data?.getParcelableExtra<Driver>("result: driver")?.let {
                presenter.assignDriver(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! requires an "arg:mission" parcelable, which newInstance supplies. A fragment
        // created any other way throws here.
        mission = requireArguments().getParcelable("arg:mission")!!

        // Injection has to happen before setupListeners and attachView, which use userSession,
        // phoneFormatter and presenter. The !! throws if getMissionActivity returns null.
        getMissionActivity()!!.mMissionDetailComponent.createSummaryComponent(SummaryModule(mission)).inject(this)

        dateFormatter = DateTextFormatter(context)

        // setupListeners reads this.mission.state, so it must run after mission is assigned. The
        // button visibility it sets comes from the initial mission only, because bindMission does
        // not touch those buttons.
        setupListeners()
        presenter.attachView(this)
        bindMission(mission)
    }

    override fun onStart() {
        super.onStart()
        // The route reloads on every start, including when returning from another screen.
        presenter.loadRoute()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume with the current mission, so the indicator animates again each time
        // the page returns to the foreground, toward an absolute target.
        animateAdvancement(mTrackingManager.resolveStatus(mission))
    }

    override fun onMissionChange(mission: Mission) {
        bindMission(mission)
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated and ends the presenter's link to this view as the
        // view goes away.
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * Meant to be called again on every mission update: each step sets or overwrites view state.
     * The exception is showMap, which does nothing after its first call, so the map markers keep
     * the first mission's pickup and delivery points.
     */
    private fun bindMission(mission: Mission) {
        this.mission = mission
        summaryBinding.mission = mission
        summaryBinding.driver = mission.driver

        mission.driver?.also {
            if (mission.state != MissionState.CANCELED) {
                showDriverInfo(it)
            }
        }

        showMap(mission)
        bindStatus(mission)
        bindStep(StopType.PICKUP, mission.pickup, summaryBinding.viewPickup)
        bindStep(StopType.DELIVERY, mission.delivery, summaryBinding.viewDelivery)
        bindLoad(mission.load)
        bindStepHandling(StopType.PICKUP, mission.pickup, summaryBinding.viewPickup)
        bindStepHandling(StopType.DELIVERY, mission.delivery, summaryBinding.viewDelivery)
        bindStatusIcon(mission)
    }

    private fun bindLoad(load: Load) {
        // NumberFormat.getInstance uses the default locale, so a value of 12500 is grouped as
        // 12,500 in an English locale and with a space in a French one.
        val numberFormat = NumberFormat.getInstance()
        showLoadHeight(load, numberFormat)
        showLoadWeight(load, numberFormat)
        bindLoadType(load)
        if (load.hasPallets()) {
            showLoadPallets(load)
        }
        summaryBinding.loadContainer.load = load
    }

    private fun showLoadWeight(load: Load, numberFormat: NumberFormat) {
        // The same weight is used twice: the Int picks the plural form, and the formatted string
        // fills the placeholder.
        val formattedLoadWeight = resources.getQuantityString(R.plurals.all_format_kg, load.weight, numberFormat.format(load.weight.toLong()))
        summaryBinding.loadContainer.loadWeightTextview.text = formattedLoadWeight
    }

    private fun showLoadHeight(load: Load, numberFormat: NumberFormat) {
        val formattedLoadHeight = resources.getQuantityString(R.plurals.all_format_cm, load.height, numberFormat.format(load.height.toLong()))
        summaryBinding.loadContainer.loadHeightTextView.text = formattedLoadHeight
    }

    private fun bindLoadType(load: Load) {
        val type: String
        val size: String
        @DrawableRes val iconId: Int
        if (load.type == LoadType.PALLETS) {
            // Pallet loads must carry a quantity, or the !! throws. The quantity picks the plural
            // form and is also the format argument, so a quantity of 3 gives the plural form
            // filled with 3.
            type = resources.getQuantityString(R.plurals.offerdetail_standard_pallets_count_plurals, load.quantity!!, load.quantity)
            size = getString(R.string.all_size_unity, load.format)
            iconId = R.drawable.ic_offer_detail_load_pallet
        } else {
            // Every type that is neither PALLETS nor CUSTOM falls back to the bulk label, and all
            // non-pallet types share the custom icon and a width-by-length size.
            type = getString(if (load.type == LoadType.CUSTOM) R.string.offerdetail_loadtype_custom else R.string.offerdetail_loadtype_bulk)
            size = getString(R.string.offerdetail_dimensions, load.width, load.length)
            iconId = R.drawable.ic_offer_detail_load_custom
        }
        with(summaryBinding.loadContainer) {
            loadTypeTextview.text = type
            loadTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            loadTextView.text = size
        }
    }

    private fun showLoadPallets(load: Load) {
        // The !! depends on bindLoad calling this only when hasPallets() is true. Each pallet
        // becomes one line starting with "- ", so two pallet entries give two lines joined by a
        // newline.
        val dimensions = load.pallets!!.map { pallet ->
            val typeQuantity = resources.getQuantityString(R.plurals.offerdetail_standard_pallets_count_plurals, pallet.quantity, pallet.quantity)
            val size = getString(R.string.offerdetail_dimensions, pallet.width, pallet.length)
            "- $typeQuantity $size"
        }
        summaryBinding.loadContainer.loadPalletsDetailTv.text = dimensions.joinToString("\n")
    }

    private fun bindStep(stepType: StopType, step: Step, stepBinding: BaseMissionDetailBinding) {
        stepBinding.step = step
        stepBinding.stepType = stepType

        // Only raw (standard) offsets are compared, so zones that differ only by daylight saving
        // count as equal. Java's TimeZone.getTimeZone returns GMT for an unknown ID, so an
        // unrecognised zone is compared as GMT.
        val isGmtDiff = TimeZone.getTimeZone(step.address.timeZone).rawOffset != TimeZone.getDefault().rawOffset
        stepBinding.localtimeLabel.setVisible(isGmtDiff)
        stepBinding.missionStreetTv.setVisible(true)
        stepBinding.missionCompanyTv.setVisible(true)

        // The reference row is made visible only when getStepReference returns a value for this
        // stop type.
        mission.getStepReference(stepType)?.let {
            stepBinding.missionReferenceGroup.setVisible(true)
            stepBinding.missionReferenceTv.text = it
        }

        val contact = step.contact

        val hasContactName = contact?.name != null
        val hasContactPhone = contact?.phone != null

        if (hasContactName || hasContactPhone) {
            stepBinding.missionContactGroup.setVisible(true)
            // The spacer appears only when the name and the phone are both present, since it sits
            // between them.
            stepBinding.missionContactSpacerView.setVisible(hasContactName && hasContactPhone)

            if (hasContactName) {
                stepBinding.missionContactTv.text = contact?.name
            }
            if (hasContactPhone) {
                with(stepBinding.missionContactPhoneTv) {
                    contact?.phone?.also {
                        text = phoneFormatter.formatInternational(it)
                    }
                    // A tap arrives in onClick under mission_contact_phone_tv, which dials the
                    // text shown here, that is the internationally formatted number.
                    setOnClickListener(this@MissionSummaryFragment)
                }
            }
        }
    }

    /**
     * Only the label wording depends on the stop type. The yes/no values come straight from the
     * step's handling flags.
     */
    private fun bindStepHandling(stepType: StopType, step: Step, stepBinding: BaseMissionDetailBinding) {
        val isPickup = stepType == StopType.PICKUP
        stepBinding.handlingLabelTv.setText(
            if (isPickup) R.string.offerdetail_label_driver_handling_pickup
            else R.string.offerdetail_label_driver_handling_delivery
        )
        stepBinding.tailliftLabelTv.setText(
            if (isPickup) R.string.offerdetail_label_need_taillift_pickup
            else R.string.offerdetail_label_need_taillift_delivery
        )
        setYesNo(stepBinding.handlingValueTv, step.handling.byDriver)
        setYesNo(stepBinding.tailliftValueTv, step.handling.withTailLift)
    }

    private fun bindStatus(mission: Mission) {
        summaryBinding.statusTv.text = getString(mTrackingManager.resolveStatus(mission).labelRes)

        val advancement = mTrackingManager.resolveStatus(mission)

        // COMPLETED falls into the empty else, so only the label set above changes, and the
        // background tint and comment keep whatever an earlier bind left.
        when (advancement) {
            MissionAdvancement.PLANNED -> {
                val status = getString(advancement.labelRes)
                val statusColor = advancement.colorRes
                val date = mission.pickup.timeSlot.date
                val time = mission.pickup.timeSlot.startTime
                // Joins the pickup slot's date and start time into one local date-time. Joda's
                // toDateTime() then places it in the default time zone before formatting.
                val dateTime = LocalDateTime(date.year, date.monthOfYear, date.dayOfMonth, time.hourOfDay, time.minuteOfHour, time.secondOfMinute)
                val dateStr = dateFormatter.formatDateTime(dateTime.toDateTime())
                val builder = buildBoldComment(R.string.mission_status_comment_planned, dateStr, R.color.blue)
                showStatus(status, statusColor, builder)
            }
            MissionAdvancement.WAITING_PICKUP -> {
                // A LATE pickup replaces both the label and the colour. For example, a pickup in
                // state LATE shows mission_pickup_late on the late background instead of the
                // advancement's own label and colour.
                val isLate = mission.pickup.state == ApiStatus.LATE
                val commentRes = if (isLate) R.string.mission_pickup_late else advancement.labelRes
                val colorRes = if (isLate) R.color.mission_status_background_late else advancement.colorRes
                showStatus(getString(commentRes), colorRes)
            }
            MissionAdvancement.WAITING_DELIVERY -> {
                val isLate = mission.delivery.state == ApiStatus.LATE
                val commentRes = if (isLate) R.string.mission_delivery_late else advancement.labelRes
                val colorRes = if (isLate) R.color.mission_status_background_late else advancement.colorRes
                showStatus(getString(commentRes), colorRes)
            }
            MissionAdvancement.WAITING_PROOF_OF_DELIVERY, MissionAdvancement.WAITING_BILLING -> {
                showStatus(getString(advancement.labelRes), advancement.colorRes)
            }
            MissionAdvancement.CANCELLED -> {
                val status = getString(advancement.labelRes)
                val statusColor = advancement.colorRes
                // A cancelled advancement needs cancelledAt to be set, or the !! throws. Only the
                // date part is shown.
                val dateStr = dateFormatter.formatFullDate(mission.cancelledAt!!.toLocalDate())
                val builder = buildBoldComment(R.string.mission_status_comment_cancelled, dateStr, advancement.colorRes)
                showStatus(status, statusColor, builder)
            }
            else -> {
            }
        }
    }

    private fun setYesNo(textView: TextView, enable: Boolean) {
        textView.setText(if (enable) R.string.all_yes else R.string.all_no)
    }

    /**
     * The formatted text must contain arg verbatim: if indexOf returns -1, the range is negative
     * and setSpan rejects it. Only the first match is styled, so an 8-character arg found at index
     * 14 is bold and coloured from 14 to 22.
     */
    private fun buildBoldComment(@StringRes commentRes: Int, arg: String, @ColorRes colorRes: Int): Spannable {
        val fullText = getString(commentRes, arg)
        return SpannableString(fullText).apply {
            val startIndex = indexOf(arg)
            val endIndex = startIndex + arg.length

            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), colorRes)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun setupListeners() {
        summaryBinding.apply {
            setPhoneFormatter(this@MissionSummaryFragment.phoneFormatter)
            shipperPhoneTv.setOnClickListener(this@MissionSummaryFragment)
            driverPhoneTv.setOnClickListener(this@MissionSummaryFragment)
            with(missionOrderDownloadButton) {
                // The download button shows for users without the DRIVER role on missions that are
                // not cancelled, and the change-driver button shows for dispatchers on missions
                // that are not completed. A listener is attached only when the button is visible.
                val displayDownloadOrderButton = !userSession.hasRole(DriverRole.DRIVER) &&
                    this@MissionSummaryFragment.mission.state != MissionState.CANCELED
                setVisible(displayDownloadOrderButton)
                if (displayDownloadOrderButton) {
                    setOnClickListener(this@MissionSummaryFragment)
                }
            }
            with(changeDriverButton) {
                val shouldSwitchCarrier = userSession.hasDispatcherRole() &&
                    this@MissionSummaryFragment.mission.state != MissionState.COMPLETED
                setVisible(shouldSwitchCarrier)
                if (shouldSwitchCarrier) {
                    setOnClickListener(this@MissionSummaryFragment)
                }
            }
        }
        // The lambda reads mission when it is clicked, not when it is set up, so it always passes
        // the most recently bound mission.
        binding.supportFab.setOnClickListener { showProblemDialog(mission) }
    }

    override fun showDriverInfo(driver: Driver) {
        summaryBinding.driver = driver
    }

    override fun showMissionOrder(url: String) {
        MissionOrderActivity.start(requireContext(), url)
    }

    override fun openDriverPicker() {
        // The analytics event is logged before the picker opens. The chosen driver comes back
        // through launcher.
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_change_driver)
        launcher.launch(PickDriverActivity.createIntent(requireContext()))
    }

    override fun dialPhone(phone: String) {
        IntentUtils.dialPhone(requireContext(), phone)
    }

    override fun showRoute(travel: Travel) {
        // onViewCreated adds the map before onStart requests the route, so routes normally find
        // the map present. Any route that arrives without a map is dropped.
        if (mapAdded) {
            mapFragment.drawRoute(travel.itinerary.coordinates)
        }
    }

    // Position of the progress indicator, as a percentage of the screen width
    private fun animateAdvancement(advancement: MissionAdvancement) {
        // Worked example: WAITING_DELIVERY maps to 66, so on a 1080-pixel-wide screen the
        // indicator moves to 712.8 pixels. PLANNED and CANCELLED go back to 0.
        animateProgressBar(when (advancement) {
            MissionAdvancement.WAITING_PICKUP -> 20.7f
            MissionAdvancement.WAITING_DELIVERY -> 66f
            MissionAdvancement.WAITING_PROOF_OF_DELIVERY -> 89.7f
            MissionAdvancement.WAITING_BILLING -> 92.1f
            MissionAdvancement.COMPLETED -> 83.6f
            else -> 0f
        })
    }

    private fun animateProgressBar(percent: Float) {
        val width = getScreenWidth(context)
        // translationX is an absolute target, so repeated calls settle at the same spot instead of
        // adding up. The width used is the screen's, not the parent view's.
        summaryBinding.progressIndicator.animate().translationX(percent / 100 * width)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun showStatus(status: String, @ColorRes colorRes: Int, comment: Spannable? = null) {
        summaryBinding.apply {
            statusTv.text = status
            // SRC_IN keeps the background drawable's shape and fills it with the status colour.
            statusTv.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_IN))
            // Hidden whenever no comment is passed, which clears a comment shown by an earlier
            // status.
            missionsStatusCommentTv.setVisible(comment != null)
            comment?.let {
                missionsStatusCommentTv.text = it
            }
        }
    }

    private fun bindStatusIcon(mission: Mission) {
        // Used as an expression with no else, so it must list every MissionAdvancement value, and
        // a new value needs its own case here.
        @DrawableRes val res = when (mTrackingManager.resolveStatus(mission)) {
            MissionAdvancement.PLANNED -> R.drawable.bg_mission_status_planned
            MissionAdvancement.WAITING_PICKUP -> R.drawable.bg_mission_status_pending_pickup
            MissionAdvancement.WAITING_DELIVERY -> R.drawable.bg_mission_status_pending_delivery
            MissionAdvancement.WAITING_PROOF_OF_DELIVERY -> R.drawable.bg_mission_status_pending_pod
            MissionAdvancement.WAITING_BILLING -> R.drawable.bg_mission_status_pending_billing
            MissionAdvancement.COMPLETED -> R.drawable.bg_mission_status_completed
            MissionAdvancement.CANCELLED -> R.drawable.bg_mission_status_cancelled
        }
        summaryBinding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), res))
    }

    private fun showMap(mission: Mission) {
        if (mapAdded) {
            return
        }

        // The pickup point comes first and the delivery point second, each converted to doubles
        // for LatLng.
        val markers = arrayListOf<LatLng>().apply {
            add(LatLng(mission.pickup.address.location.latitude.toDouble(), mission.pickup.address.location.longitude.toDouble()))
            add(LatLng(mission.delivery.address.location.latitude.toDouble(), mission.delivery.address.location.longitude.toDouble()))
        }

        mapFragment = MapFragment.newInstance(markers)
        // Added through childFragmentManager into map_frame, so the map's lifecycle follows this
        // fragment.
        childFragmentManager.beginTransaction().add(R.id.map_frame, mapFragment).commit()

        mapAdded = true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.shipper_phone_tv -> {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_call_customer)
                // Dials the displayed text, which is the formatted form, not a raw phone field.
                presenter.callPhone((view as TextView).text.toString())
            }
            // The contact phone views of both stops share one id, so taps on either stop land in
            // this branch.
            R.id.driver_phone_tv, R.id.mission_contact_phone_tv -> presenter.callPhone((view as TextView).text.toString())
            R.id.change_driver_btn -> presenter.onChangeDriverClick()
            R.id.mission_order_download_btn -> {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_order_open)
                presenter.loadMissionOrder()
            }
        }
    }

    companion object {
        /**
         * Fills the "arg:mission" argument that onViewCreated reads with !!. This is how a summary
         * page should be created.
         */
        fun newInstance(mission: Mission) = MissionSummaryFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg:mission", mission)
            }
        }
    }
}
