package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Offer
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ApiOffer(
    @SerializedName("uuid") private var uuid: String,
    @SerializedName("reference") private var reference: String,
    @SerializedName("expires_at") private var expiryDate: DateTime,
    @SerializedName("pricing") private var pricing: ApiPricing,
    @SerializedName("travel") private var travel: ApiTravelSummary,
    @SerializedName("pickup") private var pickup: ApiStep,
    @SerializedName("delivery") private var delivery: ApiStep,
    @SerializedName("load") private var load: Load,
    @SerializedName("proposal") private var proposal: ApiProposal?,
    @SerializedName("proposal_count") private var proposalCount: Int,
    @SerializedName("lowest_proposal_price") private var lowestProposalPrice: Int?
) {
    /**
     * The driver's proposal on the offer. Every field defaults to null, so a partial or empty JSON
     * object still builds.
     */
    data class ApiProposal(
        @SerializedName("uuid") private val uuid: String? = null,
        @SerializedName("status") private val state: ProposalState? = null,
        @SerializedName("price") private val price: Int? = null,
        @SerializedName("comment") private val comment: String? = null,
        @SerializedName("pickup_date") private val pickupDate: LocalDate? = null,
        @SerializedName("delivery_date") private val deliveryDate: LocalDate? = null,
        @SerializedName("expiration_date") private val expiryDate: DateTime? = null,
        @SerializedName("expires_at") private val expiresAt: DateTime? = null
    ) {
        // Uses expiration_date when present, otherwise expires_at.
        fun toDomain() = Offer.Proposal(uuid, state, price, comment, pickupDate, deliveryDate, expiryDate ?: expiresAt)

        companion object ApiProposalFactory {
            fun fromDomain(proposal: Offer.Proposal) = proposal.uuid.let {
                ApiProposal(it, proposal.state, proposal.price, proposal.comment, proposal.pickupDate, proposal.deliveryDate, proposal.expiry)
            }
        }
    }

    /**
     * A missing proposal stays null in the domain offer; proposalCount and lowestProposalPrice are
     * copied as received.
     */
    fun toDomain() =
        Offer(uuid, reference, expiryDate, pricing.toDomain(), travel, pickup.toDomain(), delivery.toDomain(), load, proposal?.toDomain(), proposalCount, lowestProposalPrice)
}
