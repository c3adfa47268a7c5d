/*
 * Maps one pickup or delivery step from JSON onto the domain Step. The address, time slot and
 * handling keep the same types.
 */
package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Contact
import com.caldabex.android.driver.offer.Step
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ApiStep(
        @SerializedName("address") val address: Address,
        @SerializedName("state") val state: ApiStatus?,
        @SerializedName("completed_at") val completedAt: DateTime?,
        @SerializedName("time_slot") val timeSlot: TimeSlot,
        @SerializedName("handling") val handling: Handling,
        @SerializedName("comment") val comment: String?,
        @SerializedName("contact") val contact: Contact?,
        @SerializedName("reference") val reference: String?) {

    /**
     * Step takes timeSlot before completedAt, the reverse of the field order here. State,
     * completion time, comment, contact and reference may be null and stay null.
     */
    fun toDomain() = Step(
        address,
        state,
        timeSlot,
        completedAt,
        handling,
        comment,
        contact,
        reference
    )

    companion object
}
