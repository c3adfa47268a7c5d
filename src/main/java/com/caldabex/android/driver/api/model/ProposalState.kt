/*
 * Maps the JSON proposal state strings to constants. Each constant carries a string resource and a
 * plurals resource, whose text depends on a quantity supplied wherever it is shown.
 */
package com.caldabex.android.driver.api.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.google.gson.annotations.SerializedName

enum class ProposalState(
    @StringRes val tabTitleRes: Int,
    @PluralsRes val titleRes: Int
) {
    @SerializedName("pending") PENDING(R.string.proposal_state_tab_title_pending, R.plurals.proposal_state_pending_title),
    @SerializedName("expired") EXPIRED(R.string.proposal_state_tab_title_expired, R.plurals.proposal_state_expired_title),
    @SerializedName("cancelled") CANCELLED(R.string.proposal_state_tab_title_cancelled, R.plurals.proposal_state_cancelled_title),
    /**
     * REVOKED reuses the cancelled tab title string, so revoked and cancelled proposals share that
     * tab text while keeping separate plural titles.
     */
    @SerializedName("revoked") REVOKED(R.string.proposal_state_tab_title_cancelled, R.plurals.proposal_state_revoked_title),
    @SerializedName("refused") REFUSED(R.string.proposal_state_tab_title_refused, R.plurals.proposal_state_refused_title),
    @SerializedName("closed") CLOSED(R.string.proposal_state_tab_title_closed, R.plurals.proposal_state_closed_title),
    @SerializedName("renewable") RENEWABLE(R.string.proposal_state_tab_title_renewable, R.plurals.proposal_state_renewable_title),
    @SerializedName("accepted") ACCEPTED(R.string.proposal_state_tab_title_accepted, R.plurals.proposal_state_accepted_title)
}
