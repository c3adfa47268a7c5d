package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.MissionReference
import com.caldabex.android.driver.offer.Proposal
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The JSON key "status" fills state and "mission" fills missionRef. Price, both dates and the
 * mission reference may be null.
 */
data class ApiProposal(
        @SerializedName("created_at") val createdAt: DateTime,
        @SerializedName("updated_at") val updatedAt: DateTime,
        @SerializedName("offer") val offer: ApiOffer,
        @SerializedName("uuid") val uuid: String,
        @SerializedName("status") val state: ProposalState,
        @SerializedName("price") val price: Int?,
        @SerializedName("pickup_date") val pickupDate: LocalDate?,
        @SerializedName("delivery_date") val deliveryDate: LocalDate?,
        @SerializedName("expires_at") val expiresAt: DateTime,
        @SerializedName("mission") val missionRef: MissionReference?) {

    data class ApiOffer(
            @SerializedName("uuid") val uuid: String,
            @SerializedName("reference") val reference: String,
            @SerializedName("available_for_booking") val availableForBooking: Boolean,
            @SerializedName("pricing") val pricing: ApiPricing,
            @SerializedName("travel") val travel: ApiTravelSummary,
            @SerializedName("pickup") val pickup: ApiStep,
            @SerializedName("delivery") val delivery: ApiStep,
            @SerializedName("load") val load: Load) {

        /**
         * Only pricing, pickup and delivery are converted. Travel stays an ApiTravelSummary and
         * load is passed as is. The arguments are positional, so their order must match
         * Proposal.Offer's parameters.
         */
        fun toDomain() = Proposal.Offer(
            uuid,
            reference,
            availableForBooking,
            pricing.toDomain(),
            travel,
            pickup.toDomain(),
            delivery.toDomain(),
            load
        )
    }

    /**
     * Nullable values pass through unchanged, so a proposal with no price keeps a null price in
     * the domain.
     */
    fun toDomain() = Proposal(
        createdAt,
        updatedAt,
        offer.toDomain(),
        uuid,
        state,
        price,
        pickupDate,
        deliveryDate,
        expiresAt,
        missionRef
    )
}
