/*
 * Wraps an Offer with its proposal data: timestamps, id, state, optional price and dates, expiry
 * and an optional mission reference. Both levels are Parcelable. In each class, writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel has no
 * field names. Nullable fields use calls that write a null marker, so they round-trip as null.
 * Non-null fields are checked on read with !! or a non-null cast.
 */
package com.caldabex.android.driver.offer

import android.os.Parcelable
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.api.model.ApiTravelSummary
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class Proposal(
        val createdAt: DateTime,
        val updatedAt: DateTime,
        val offer: Offer,
        val uuid: String,
        val state: ProposalState,
        val price: Int?,
        val pickupDate: LocalDate?,
        val deliveryDate: LocalDate?,
        val expiry: DateTime,
        val missionRef: MissionReference?
) : Parcelable {

    data class Offer(
            val uuid: String,
            val reference: String,
            val availableForBooking: Boolean,
            val pricing: Pricing,
            val travel: ApiTravelSummary,
            val pickup: Step,
            val delivery: Step,
            val load: Load
    ) : Parcelable {

        /**
         * The reads mirror writeToParcel field by field. The boolean is read as an int, so only 1
         * gives true. Each nested Parcelable is loaded with its own class's loader, and !! makes a
         * missing one throw.
         */
        constructor(source: android.os.Parcel) : this(
                source.readString()!!,
                source.readString()!!,
                1 == source.readInt(),
                source.readParcelable<Pricing>(Pricing::class.java.classLoader)!!,
                source.readParcelable<ApiTravelSummary>(com.caldabex.android.driver.api.model.ApiTravelSummary::class.java.classLoader)!!,
                source.readParcelable<Step>(Step::class.java.classLoader)!!,
                source.readParcelable<Step>(Step::class.java.classLoader)!!,
                source.readParcelable<Load>(com.caldabex.android.driver.api.model.Load::class.java.classLoader)!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(reference)
            // For example, true is written as 1 and false as 0.
            dest.writeInt((if (availableForBooking) 1 else 0))
            // The flag value 0 is passed to each nested write instead of the incoming flags.
            dest.writeParcelable(pricing, 0)
            dest.writeParcelable(travel, 0)
            dest.writeParcelable(pickup, 0)
            dest.writeParcelable(delivery, 0)
            dest.writeParcelable(load, 0)
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<com.caldabex.android.driver.offer.Proposal.Offer> = object : android.os.Parcelable.Creator<com.caldabex.android.driver.offer.Proposal.Offer> {
                override fun createFromParcel(source: android.os.Parcel): com.caldabex.android.driver.offer.Proposal.Offer = com.caldabex.android.driver.offer.Proposal.Offer(source)
                override fun newArray(size: Int): Array<com.caldabex.android.driver.offer.Proposal.Offer?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The ten reads here pair one-to-one with the ten writes in writeToParcel. price goes through
     * readValue, so a written null comes back as null and the Int? cast accepts it. missionRef has
     * no !!, so a null stays null.
     */
    constructor(source: android.os.Parcel) : this(
            source.readSerializable() as DateTime,
            source.readSerializable() as DateTime,
            source.readParcelable<com.caldabex.android.driver.offer.Proposal.Offer>(Proposal.Offer::class.java.classLoader)!!,
            source.readString()!!,
            com.caldabex.android.driver.api.model.ProposalState.values()[source.readInt()],
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readSerializable() as LocalDate?,
            source.readSerializable() as LocalDate?,
            source.readSerializable() as DateTime,
            source.readParcelable<MissionReference>(com.caldabex.android.driver.offer.MissionReference::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeParcelable(offer, 0)
        dest.writeString(uuid)
        // Status is stored as its ordinal. Reordering ProposalState values remaps parcelled
        // proposals, and an ordinal past the end throws on read.
        dest.writeInt(state.ordinal)
        // writeValue records a type tag before the value. This lets a null price round-trip, which
        // writeInt could not do.
        dest.writeValue(price)
        // pickupDate and deliveryDate may be null. The read side casts them to LocalDate?, so null
        // passes through.
        dest.writeSerializable(pickupDate)
        dest.writeSerializable(deliveryDate)
        // expiry is non-null. The read side casts it to DateTime without allowing null.
        dest.writeSerializable(expiry)
        // missionRef may be null. writeParcelable writes a null marker, and readParcelable returns
        // it as null.
        dest.writeParcelable(missionRef, 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.caldabex.android.driver.offer.Proposal> = object : android.os.Parcelable.Creator<com.caldabex.android.driver.offer.Proposal> {
            override fun createFromParcel(source: android.os.Parcel): com.caldabex.android.driver.offer.Proposal = com.caldabex.android.driver.offer.Proposal(source)
            override fun newArray(size: Int): Array<com.caldabex.android.driver.offer.Proposal?> = arrayOfNulls(size)
        }
    }
}
