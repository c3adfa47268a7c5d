/*
 * Models a transport offer with its pricing, route summary, pickup and delivery stops, load and
 * the driver's optional proposal, and lets it pass between Android components as a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * hands incoming parcels to that constructor, so the two must change together. Equality and
 * hashing look only at uuid, replacing the data-class versions that would compare every field.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.ApiTravelSummary
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.ProposalState
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class Offer(
    val uuid: String,
    val reference: String,
    val expiryDate: DateTime,
    val pricing: Pricing,
    val travel: ApiTravelSummary,
    val pickup: Step,
    val delivery: Step,
    val load: Load,
    val proposal: Proposal?,
    val proposalCount: Int,
    val lowestProposalPrice: Int?
) : Parcelable {

    /**
     * Rebuilds an Offer from a parcel; the non-null assertions throw if a required field arrives
     * as null, while proposal and lowestProposalPrice may legitimately come back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as DateTime,
        source.readParcelable(Pricing::class.java.classLoader)!!,
        source.readParcelable(ApiTravelSummary::class.java.classLoader)!!,
        source.readParcelable(Step::class.java.classLoader)!!,
        source.readParcelable(Step::class.java.classLoader)!!,
        source.readParcelable(Load::class.java.classLoader)!!,
        source.readParcelable(Proposal::class.java.classLoader),
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    fun hasProposal() = proposal != null

    /**
     * False when there is no proposal; otherwise true only for the PENDING state, so a proposal
     * whose state is null counts as not pending.
     */
    val isPending
        get() = hasProposal() && proposal?.state == ProposalState.PENDING

    /**
     * True when either the pickup or the delivery step has handling.byDriver set.
     */
    fun hasFlaggedPickupOrDelivery() = listOf(pickup, delivery).any { it.handling.byDriver }
    /**
     * True when either the pickup or the delivery step has handling.withTailLift set.
     */
    fun hasOtherFlaggedStop() = listOf(pickup, delivery).any { it.handling.withTailLift }

    /**
     * Offers with the same uuid are equal even when price, proposal or any other field differs, so
     * sets and maps keep one entry per uuid.
     */
    override fun equals(other: Any?): Boolean {
        return other is Offer && uuid == other.uuid
    }

    /**
     * Hashes the uuid alone so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(reference)
        writeSerializable(expiryDate)
        writeParcelable(pricing, 0)
        writeParcelable(travel, 0)
        writeParcelable(pickup, 0)
        writeParcelable(delivery, 0)
        writeParcelable(load, 0)
        // A null proposal is written as a null marker, which readParcelable turns back into null.
        writeParcelable(proposal, 0)
        writeInt(proposalCount)
        // writeValue keeps a missing lowest price distinct from zero; the constructor casts it
        // back to Int?.
        writeValue(lowestProposalPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(source: Parcel): Offer {
                return Offer(source)
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Proposal(
        val uuid: String? = null,
        val state: ProposalState? = null,
        val price: Int? = null,
        val comment: String? = null,
        val pickupDate: LocalDate? = null,
        val deliveryDate: LocalDate? = null,
        val expiry: DateTime? = null
    ) : Parcelable {

        /**
         * The state is read back by indexing ProposalState.values() with the written ordinal, so
         * both sides rely on the same enum order; an absent state stays null.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            (source.readValue(Int::class.java.classLoader) as Int?)?.let { ProposalState.values()[it] },
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readSerializable() as LocalDate?,
            source.readSerializable() as LocalDate?,
            source.readSerializable() as DateTime?
        )

        override fun describeContents() = 0

        /**
         * Every field here is optional, so each one uses a writer that accepts null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(uuid)
            // The state is parcelled as its ordinal, or null when absent
            writeValue(state?.ordinal)
            writeValue(price)
            writeString(comment)
            writeSerializable(pickupDate)
            writeSerializable(deliveryDate)
            writeSerializable(expiry)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Proposal> = object : Parcelable.Creator<Proposal> {
                override fun createFromParcel(source: Parcel) = Proposal(source)

                override fun newArray(size: Int) = arrayOfNulls<Proposal>(size)
            }
        }
    }
}
