/*
 * Shows one stop of a mission, either pickup or delivery, and lets the driver mark it done. The
 * arguments carry the mission and the stop type. onViewCreated builds a subcomponent through
 * StepModule, injects the presenter, attaches this view and renders the stop. A tap on the done
 * button logs an analytics event and opens a confirmation dialog. On confirm it calls
 * presenter.completeStep, which reports back through the StepView methods to render the refreshed
 * mission.
 */
package com.caldabex.android.driver.mission.detail.step.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Handling
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.TimeSlot
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionDetailStepFragment
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.LocalTimeFormatter
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.view.setVisible
import com.caldabex.android.driver.view.showRemainingTimeBeforePickup
import javax.inject.Inject

class StepFragment : MissionDetailStepFragment<ViewBinding>(), StepView, View.OnClickListener {

    //Presenter & MissionDetailComponent
    @Inject
    lateinit var presenter: StepPresenter

    private lateinit var rootView: View
    private lateinit var mission: Mission
    /**
     * Null until onViewCreated reads it from the arguments; refreshStep checks it to decide
     * whether to defer.
     */
    private var stepType: StopType? = null
    /**
     * Set when refreshStep arrives before stepType is known; onResume clears it and replays
     * emitStep once.
     */
    private var pendingShow = false

    /**
     * Constructed here rather than injected, so it is a separate instance from the
     * MissionStatusHelper that StepModule hands to the presenter.
     */
    private val trackingManager = MissionStatusHelper()

    override fun refreshStep() {
        if (stepType == null) {
            pendingShow = true
        } else {
            emitStep(stepType)
        }
    }

    /**
     * Has three outcomes. A PLANNED mission hides both the button and the done text. A step that
     * trackingManager reports as not open shows the done text and hides the button. Otherwise the
     * button keeps its current visibility and gets the pickup or delivery action label, which
     * onDoneClicked later compares against.
     */
    private fun bindDoneButton(mission: Mission, stepType: StopType) {
        val isPickup = stepType == StopType.PICKUP
        val labelRes = if (isPickup) R.string.following_action_startTransit else R.string.following_action_deliver
        val textRes = if (isPickup) R.string.following_text_done_startTransit else R.string.following_text_done_deliver
        val step = if (isPickup) mission.pickup else mission.delivery
        val actionButton = rootView.findViewById<Button>(R.id.done_action_button)
        val doneText = rootView.findViewById<TextView>(R.id.done_tv)
        if (mission.state == MissionState.PLANNED) {
            actionButton.setVisible(false)
            doneText.setVisible(false)
            return
        } else if (!trackingManager.isStepOpen(step)) {
            doneText.setText(textRes)
            doneText.setVisible(true)
            actionButton.setVisible(false)
            return
        }
        actionButton.setText(labelRes)
    }

    private fun bindDate(step: Step, stepType: StopType) {
        rootView.findViewById<TextView>(R.id.date_tv).text = DateTextFormatter(context).formatHighlightedDate(stepType,
                step.timeSlot.isFlexible, step.timeSlot.date)
    }

    private fun bindTimeSlot(timeSlot: TimeSlot) {
        val formatter = LocalTimeFormatter()
        val startTime = rootView.findViewById<TextView>(R.id.start_time_tv)
        startTime.text = formatter.formatTime(context, timeSlot.startTime)
        val endTime = rootView.findViewById<TextView>(R.id.end_time_tv)
        endTime.text = formatter.formatTime(context, timeSlot.endTime)
    }

    /**
     * The label texts depend on the stop type, and the two values show Yes or No from the
     * tail-lift and driver-handling flags.
     */
    private fun bindHandling(handling: Handling, stepType: StopType) {
        val isPickup = stepType == StopType.PICKUP
        val driverHandlingLabel = rootView.findViewById<TextView>(R.id.handling_label_tv)
        driverHandlingLabel.text = getString(if (isPickup) R.string.offerdetail_label_driver_handling_pickup else R.string.offerdetail_label_driver_handling_delivery)

        val tailliftLabel = rootView.findViewById<TextView>(R.id.taillift_label_tv)
        tailliftLabel.text = getString(if (isPickup) R.string.offerdetail_label_need_taillift_pickup else R.string.offerdetail_label_need_taillift_delivery)

        val tailLiftValue = rootView.findViewById<TextView>(R.id.taillift_value_tv)
        tailLiftValue.text = getString(if (handling.withTailLift) R.string.all_yes else R.string.all_no)
        val handlingValue = rootView.findViewById<TextView>(R.id.handling_value_tv)
        handlingValue.text = getString(if (handling.byDriver) R.string.all_yes else R.string.all_no)
    }

    private fun onDoneClicked(stepType: StopType) {
        val actionButton = rootView.findViewById<Button>(R.id.done_action_button)
        val labels: Pair<Int, Int>
        // The branch is chosen from the label that bindDoneButton set. The start-transit label
        // means a pickup, and any other text is treated as a delivery. The pair holds the confirm
        // and cancel event resources that the dialog callbacks log.
        if (actionButton.text == getString(R.string.following_action_startTransit)) {
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_pickup_terminate)
            labels = Pair(R.string.fa_event_mission_pickup_terminate_confirm, R.string.fa_event_mission_pickup_terminate_cancel)
        } else {
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_delivery_terminate)
            labels = Pair(R.string.fa_event_mission_delivery_terminate_confirm, R.string.fa_event_mission_delivery_terminate_cancel)
        }
        // completeStep runs only when the dialog is confirmed; cancelling only logs the cancel
        // event.
        trackingManager.showConfirmationDialog(requireContext(), childFragmentManager, stepType, object : TitleMessageDialogFragment.DialogActionListener {
            override fun onConfirm() {
                firebaseAnalyticsTracker.logEvent(labels.first)
                presenter.completeStep()
            }

            override fun onCancel() {
                firebaseAnalyticsTracker.logEvent(labels.second)
            }
        })
    }

    private fun setupActions() {
        // The click listener is registered only for non-planned missions. Planned ones instead
        // show the time left before pickup in the planned layout's text view.
        if (mission.state != MissionState.PLANNED) {
            rootView.findViewById<Button>(R.id.done_action_button).setOnClickListener(this)
        } else {
            val missionPlannedTextView: TextView = rootView.findViewById(R.id.mission_planned_start_tv)
            missionPlannedTextView.showRemainingTimeBeforePickup(mission, requireContext(), R.string.missionlist_pickup_range_begin_label)
        }
    }

    override fun renderStep(mission: Mission, stepType: StopType) {
        // PLANNED missions skip all binding here; their layout is the planned one from
        // onCreateView, and its content is set in setupActions.
        if (mission.state != MissionState.PLANNED) {
            // The stop type selects which of the mission's two steps is bound.
            val step = if (stepType == StopType.PICKUP) mission.pickup else mission.delivery
            bindDate(step, stepType)
            bindTimeSlot(step.timeSlot)
            bindHandling(step.handling, stepType)
            bindDoneButton(mission, stepType)
        }
    }

    override fun showProgress(active: Boolean) {
        getMissionActivity()?.setLoading(active)
    }

    override fun showMessage(stringRes: Int) {
        showLongToast(stringRes)
    }

    override fun onClick(v: View) {
        // Local copy of the property. done_action_button is the only id handled, and clicks from
        // any other view are ignored.
        val stepType = stepType
        when (v.id) {
            R.id.done_action_button -> onDoneClicked(stepType!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The mission argument is required, and a missing one throws here. Its state at creation
        // picks the layout once, so later mission changes rebind content but keep this layout.
        mission = requireArguments().getParcelable(ARG_KEY_MISSION)!!
        rootView = if (mission.state == MissionState.PLANNED) inflater.inflate(R.layout.fragment_shipment_step_planned, container, false)
            else inflater.inflate(R.layout.fragment_shipment_step_step, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Detaching first disposes any running completeStep request and clears the presenter's
        // view, so no result is delivered after the view is gone.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Replays a refresh that refreshStep deferred; the flag is cleared first so it fires only
        // once.
        if (pendingShow) {
            pendingShow = false
            emitStep(stepType)
        }
    }

    override fun getBindingInflater(): ((layoutInflater: LayoutInflater, container: ViewGroup?, attach: Boolean) -> ViewBinding)? {
        // No binding is used; views are looked up with findViewById on rootView.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepType = requireArguments().getSerializable(ARG_KEY_STOP_TYPE) as StopType?
        val repositoryComponent = getMissionActivity()!!.mMissionDetailComponent
        repositoryComponent.createStepsSubcomponent(
                StepModule(
                        mission,
                        stepType!!
                )
        )
                .inject(this)
        // Order matters here. Injection must come before attach, and attach comes before the first
        // render and before any click that reaches completeStep.
        setupActions()
        presenter.attach(this)
        renderStep(mission, stepType!!)
    }

    /**
     * Stores the new mission and rebinds it. setupActions is not rerun, so the listener and the
     * planned text stay as set in onViewCreated.
     */
    override fun onMissionChange(mission: Mission) {
        this.mission = mission
        renderStep(mission, stepType!!)
    }

    companion object {
        private const val ARG_KEY_MISSION = "arg:mission"
        private const val ARG_KEY_STOP_TYPE = "arg:mission_stepType"

        /**
         * These keys are read back in onCreateView and onViewCreated.
         */
        fun newInstance(mission: Mission, stepType: StopType): StepFragment {
            return StepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_MISSION, mission)
                    putSerializable(ARG_KEY_STOP_TYPE, stepType)
                }
            }
        }
    }
}
