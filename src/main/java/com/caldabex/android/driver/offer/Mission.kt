/*
 * Carries one mission through a Parcel: its uuid, state, reference, shipment, shipper, pickup and
 * delivery steps, load, an optional driver, optional proof of delivery and an optional
 * cancellation time. writeToParcel and the Parcel constructor must keep the same field order,
 * because each read takes the next value written. Required fields are read back with !!, so a null
 * there throws, while the three optional fields accept null.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.ParcelableReference
import org.joda.time.DateTime

data class Mission(
    val uuid: String,
    val state: MissionState,
    val reference: String,
    val shipment: ParcelableReference,
    val shipper: Shipper,
    val pickup: Step,
    val delivery: Step,
    val load: Load,
    val driver: Driver?,
    val proofOfDelivery: ProofOfDelivery?,
    val cancelledAt: DateTime?
) : Parcelable {

    @Suppress("RedundantVisibilityModifier")
    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mission> = object : Parcelable.Creator<Mission> {
            override fun createFromParcel(source: Parcel): Mission = Mission(source)
            override fun newArray(size: Int): Array<Mission?> = arrayOfNulls(size)
        }
    }

    /**
     * The reads go in the same order as the writes in writeToParcel; adding a field means adding
     * it at the same position in both.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        MissionState.values()[source.readInt()],
        source.readString()!!,
        source.readParcelable<ParcelableReference>(ParcelableReference::class.java.classLoader)!!,
        source.readParcelable<Shipper>(Shipper::class.java.classLoader)!!,
        source.readParcelable<Step>(Step::class.java.classLoader)!!,
        source.readParcelable<Step>(Step::class.java.classLoader)!!,
        source.readParcelable<Load>(Load::class.java.classLoader)!!,
        source.readParcelable<Driver>(Driver::class.java.classLoader),
        source.readParcelable<ProofOfDelivery>(ProofOfDelivery::class.java.classLoader),
        source.readSerializable() as DateTime?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        // State is stored by ordinal, so reordering MissionState entries changes what an existing
        // parcel decodes to, and an ordinal past the end throws on read.
        dest.writeInt(state.ordinal)
        dest.writeString(reference)
        dest.writeParcelable(shipment, 0)
        dest.writeParcelable(shipper, 0)
        dest.writeParcelable(pickup, 0)
        dest.writeParcelable(delivery, 0)
        dest.writeParcelable(load, 0)
        // driver and proofOfDelivery may be null; writeParcelable records the null and
        // readParcelable returns it.
        dest.writeParcelable(driver, 0)
        dest.writeParcelable(proofOfDelivery, 0)
        // DateTime goes through Java serialization, and a null cancelledAt is read back as null,
        // which the cast to DateTime? allows.
        dest.writeSerializable(cancelledAt)
    }
}
