/*
 * Renders one mission row in a RecyclerView list. bind() fills the path view with the pickup and
 * delivery stops, then shows or hides the stepper, driver initials, sub-labels and alert banner
 * according to the mission's state. MissionStatusHelper supplies the progress: resolveStatus picks
 * the stepper position and label, and resolveLateStepType decides whether the red late banner
 * replaces the pending banner. Because rows are reused, each bind sets the visibility of the
 * stepper, advancement label and alert banner explicitly.
 */
package com.caldabex.android.driver.mission.list

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.TimeSlot
import com.caldabex.android.driver.binding.MissionItemBinding
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.view.PathView
import com.caldabex.android.driver.view.binding.TextBindingAdapters
import com.caldabex.android.driver.view.setVisible
import com.caldabex.android.driver.view.showRemainingTimeBeforePickup

class MissionViewHolder(
    private val binding: MissionItemBinding,
    private val trackingManager: MissionStatusHelper
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily on the first sub-label bind, from the root view's context. The context getter
     * is declared below, but it is only read when this block runs.
     */
    private val formatter: DateTextFormatter by lazy { DateTextFormatter(context) }

    private val context: Context
        get() = binding.root.context

    /**
     * The two branches differ only in the target property. Both build the text with
     * formatStepLine, passing the time slot and its isFlexible flag.
     */
    private fun bindSubLabel(timeSlot: TimeSlot, type: StopType) {
        when (type) {
            StopType.PICKUP -> pathView.pickupSubLabelText =
                    formatter.formatStepLine(
                        type,
                        timeSlot.isFlexible,
                        timeSlot
                    )
                        .toString()
            StopType.DELIVERY -> pathView.deliverySubLabelText =
                    formatter.formatStepLine(
                        type,
                        timeSlot.isFlexible,
                        timeSlot
                    )
                        .toString()
        }
    }

    fun bind(mission: Mission) {
        TextBindingAdapters.bindPath(pathView, mission.pickup, mission.delivery)

        // Canceled and planned rows have no stepper, so it and the advancement label are hidden
        // and a bottom margin is added instead. A canceled row pads the path view, while a planned
        // row pads the whole item.
        if (mission.state == MissionState.CANCELED || mission.state == MissionState.PLANNED) {
            binding.stepperIndicator.setVisible(false)
            binding.advancementTv.setVisible(false)
            val padding = context.resources
                    .getDimensionPixelSize(R.dimen.activity_vertical_margin)
            if (mission.state == MissionState.CANCELED) {
                pathView.setPadding(0, 0, 0, padding)
            } else {
                binding.root.setPadding(0, 0, 0, padding)
            }
        } else {
            binding.stepperIndicator.setVisible(true)
            binding.advancementTv.setVisible(true)
        }

        if (mission.state != MissionState.CANCELED) {
            binding.driverInitialsTv.setVisible(true)
            // Without a driver, the empty-person drawable is shown and the text is cleared, so a
            // reused row does not keep the previous driver's initials.
            mission.driver?.let {
                TextBindingAdapters.bindInitials(
                    binding.driverInitialsTv,
                    it.firstname,
                    it.lastname
                )
            }
                    ?: binding.driverInitialsTv.apply {
                        background = ContextCompat
                                .getDrawable(this@MissionViewHolder.context, R.drawable.ic_person_empty)
                        text = null
                    }

            // Sub-labels are bound for every state except canceled.
            bindSubLabel(mission.pickup.timeSlot, StopType.PICKUP)
            bindSubLabel(mission.delivery.timeSlot, StopType.DELIVERY)
        }

        when (mission.state) {
            MissionState.PLANNED -> bindPending(mission)
            MissionState.IN_PROGRESS, MissionState.COMPLETED -> bindStepper(mission)
            MissionState.CANCELED -> {
                pathView.updatePathHeight()
                binding.driverInitialsTv.setVisible(false)
                // A canceled mission is expected to carry cancelledAt, and the !! throws if it is
                // null. The date is formatted without the year.
                val date = DateUtils.formatDateTime(context, mission.cancelledAt!!
                        .toDate().time, DateUtils.FORMAT_NO_YEAR)
                binding.cancelledAtTv.text =
                        context.getString(R.string.missionlist_item_cancelled_at, date)
            }
            else -> {
            }
        }

        // This runs after the state branch, so a late mission's red banner overrides the grey
        // pending banner set for PLANNED. A PLANNED mission that is not late keeps the pending
        // banner, and every other state hides the alert.
        if (trackingManager.resolveLateStepType(mission) != null)
            bindNotDone()
        else if (mission.state != MissionState.PLANNED)
            alertTextView.setVisible(false)
    }

    private val alertTextView: TextView
        get() = binding.alertTv

    private val pathView: PathView
        get() = binding.pathview

    private fun bindPending(mission: Mission) {
        alertTextView.apply {
            background = ContextCompat.getDrawable(context, R.drawable.bg_top_round_rect_lightgrey3)
            setTextColor(ContextCompat.getColor(context, R.color.darkGrey))
            setVisible(true)
            showRemainingTimeBeforePickup(
                mission,
                context,
                R.string.missionlist_pickup_range_begin_label
            )
        }
    }

    private fun bindNotDone() {
        alertTextView.apply {
            background = ContextCompat.getDrawable(context, R.drawable.bg_top_round_rect_red)
            setTextColor(ContextCompat.getColor(context, R.color.primary))
            setVisible(true)
            text = context.getString(R.string.missions_item_tracking_not_done)
        }
    }

    private fun bindStepper(mission: Mission) {
        val advancement = trackingManager.resolveStatus(mission)

        // All four markers are reset first because the holder is reused, and the when below makes
        // at most one of them visible again.
        binding.triangle0.visibility = View.INVISIBLE
        binding.triangle1.visibility = View.INVISIBLE
        binding.triangle2.visibility = View.INVISIBLE
        binding.triangle3.visibility = View.INVISIBLE

        // Worked mapping: WAITING_DELIVERY shows triangle1 and sets step 1, WAITING_BILLING shows
        // triangle3 and sets step 3, COMPLETED gives 4 with no marker, and CANCELLED keeps
        // whatever step the indicator already had.
        binding.stepperIndicator.currentStep = when (advancement) {
            MissionAdvancement.CANCELLED -> binding.stepperIndicator.currentStep
            MissionAdvancement.COMPLETED -> 4
            MissionAdvancement.WAITING_PICKUP, MissionAdvancement.PLANNED -> {
                binding.triangle0.visibility = View.VISIBLE
                0
            }
            MissionAdvancement.WAITING_DELIVERY -> {
                binding.triangle1.visibility = View.VISIBLE
                1
            }
            MissionAdvancement.WAITING_PROOF_OF_DELIVERY -> {
                binding.triangle2.visibility = View.VISIBLE
                2
            }
            MissionAdvancement.WAITING_BILLING -> {
                binding.triangle3.visibility = View.VISIBLE
                3
            }
        }
        binding.advancementTv.text = context.getString(advancement.labelRes)
    }
}
