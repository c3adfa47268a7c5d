/*
 * Derives display state from a mission: its progress stage with a label and colour, which stop the
 * driver acts on next, which stop is late, and the texts for confirming a stop. The resolve
 * methods read only the mission state and the pickup and delivery step states.
 * showConfirmationDialog builds its title and body from the same stop type and passes the pressed
 * button on to a listener.
 */
package com.caldabex.android.driver.tracking

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.caldabex.android.driver.R
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.ApiStatus
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Step

class MissionStatusHelper {

    /**
     * Each stage pairs a label with a background colour; the four waiting stages share one colour.
     */
    enum class MissionAdvancement(
        @StringRes val labelRes: Int,
        @ColorRes val colorRes: Int
    ) {
        PLANNED(R.string.mission_tracking_advancement_planned, R.color.mission_status_background_planned),
        WAITING_PICKUP(R.string.mission_tracking_advancement_wiating_pickup, R.color.mission_status_background_waiting_for_action),
        WAITING_DELIVERY(R.string.mission_tracking_advancement_waiting_delivery, R.color.mission_status_background_waiting_for_action),
        WAITING_PROOF_OF_DELIVERY(R.string.mission_tracking_advancement_waiting_pod, R.color.mission_status_background_waiting_for_action),
        WAITING_BILLING(R.string.mission_tracking_advancement_waiting_billing, R.color.mission_status_background_waiting_for_action),
        COMPLETED(R.string.mission_tracking_advancement_completed, R.color.mission_status_background_completed),
        CANCELLED(R.string.mission_tracking_advancement_cancelled, R.color.proposal_cancelled)
    }

    /**
     * Any stop type other than PICKUP gets the delivery texts.
     */
    private fun getStepContent(context: Context, stepType: StopType): String = if (stepType == StopType.PICKUP) {
        context.getString(R.string.following_dialog_content_startTransit)
    } else {
        context.getString(R.string.following_dialog_content_deliver)
    }

    private fun getStepTitle(context: Context, stepType: StopType): String = if (stepType == StopType.PICKUP) {
        context.getString(R.string.following_dialog_title_startTransit)
    } else {
        context.getString(R.string.following_dialog_title_deliver)
    }

    fun resolveStatus(mission: Mission): MissionAdvancement {
        return when (mission.state) {
            MissionState.CANCELED -> MissionAdvancement.CANCELLED
            MissionState.COMPLETED -> MissionAdvancement.COMPLETED
            MissionState.PLANNED -> MissionAdvancement.PLANNED
            // Delivery is checked before pickup, so a completed delivery wins even when
            // pickup is also completed.
            MissionState.IN_PROGRESS -> when {
                // Example: a completed delivery whose proofOfDelivery has an empty files list
                // gives WAITING_PROOF_OF_DELIVERY. If proofOfDelivery or its files are null, or
                // files exist, the comparison with true fails and the result is WAITING_BILLING.
                when (mission.delivery.state) {
                    ApiStatus.COMPLETED -> true
                    else -> false
                }-> if (mission.proofOfDelivery?.files?.isEmpty() == true) {
                    MissionAdvancement.WAITING_PROOF_OF_DELIVERY
                } else {
                    MissionAdvancement.WAITING_BILLING
                }
                // A pending pickup gives WAITING_PICKUP.
                when (mission.pickup.state) {
                    ApiStatus.COMPLETED -> true
                    else -> false
                } -> MissionAdvancement.WAITING_DELIVERY
                else -> MissionAdvancement.WAITING_PICKUP
            }
        }
    }

    /**
     * Returns the stop to act on next: DELIVERY once pickup is completed and delivery is not, and
     * PICKUP while pickup is open and the mission is not PLANNED. It returns null when both stops
     * are completed or the mission is PLANNED. Example: a CANCELED mission with an open pickup
     * still yields PICKUP, since only PLANNED is excluded.
     */
    fun resolveStepType(mission: Mission): StopType? = when {
        mission.pickup.state == ApiStatus.COMPLETED -> {
            if ((mission.delivery.state == ApiStatus.COMPLETED)) null else StopType.DELIVERY
        }
        (mission.state != MissionState.PLANNED) -> StopType.PICKUP
        else -> null
    }

    /**
     * The subject is the LATE constant and each branch compares a step state against it, so pickup
     * wins when both steps are late.
     */
    fun resolveLateStepType(mission: Mission): StopType? = when (ApiStatus.LATE) {
        mission.pickup.state -> StopType.PICKUP
        mission.delivery.state -> StopType.DELIVERY
        else -> null
    }

    /**
     * No else branch is needed because PICKUP and DELIVERY cover every StopType value.
     */
    fun getToastRes(stepType: StopType) = when (stepType) {
        StopType.PICKUP -> R.string.following_toast_startTransit
        StopType.DELIVERY -> R.string.following_toast_deliver
    }

    fun isStepOpen(step: Step) = step.state != ApiStatus.COMPLETED

    fun showConfirmationDialog(context: Context, fragmentManager: FragmentManager, stepType: StopType, listener: TitleMessageDialogFragment.DialogActionListener) {
        TitleMessageDialogFragment.newInstance(
            getStepTitle(context, stepType), getStepContent(context, stepType), R.string.all_action_cancel, R.string.all_action_confirm
        ).apply {
            // The listener gets the string resource of the pressed button, which is matched
            // against the two labels passed to newInstance; any other value is ignored.
            setButtonClickListener {
                when (it) {
                    R.string.all_action_cancel -> listener.onCancel()
                    R.string.all_action_confirm -> listener.onConfirm()
                }
            }
        }.show(fragmentManager, "tag:dialog_confirmation")
    }
}
