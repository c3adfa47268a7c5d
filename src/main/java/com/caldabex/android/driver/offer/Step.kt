/*
 * Writes a step's address, optional status, time slot, optional completion time, handling,
 * optional comment, optional contact and optional reference into an Android Parcel, and rebuilds
 * them through a constructor that reads in the same order.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.Address
import com.caldabex.android.driver.api.model.ApiStatus
import com.caldabex.android.driver.api.model.Handling
import com.caldabex.android.driver.api.model.TimeSlot
import org.joda.time.DateTime

data class Step(
        val address: Address,
        val state: ApiStatus?,
        val timeSlot: TimeSlot,
        val completedAt: DateTime?,
        val handling: Handling,
        val comment: String?,
        val contact: Contact?,
        val reference: String?)
    : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Address, time slot and handling
     * are forced non-null with !!, so a parcel lacking them throws NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<Address>(Address::class.java.classLoader)!!,
            source.readValue(Int::class.java.classLoader)?.let { ApiStatus.values()[it as Int] },
            source.readParcelable<TimeSlot>(TimeSlot::class.java.classLoader)!!,
            source.readSerializable() as DateTime?,
            source.readParcelable<Handling>(Handling::class.java.classLoader)!!,
            source.readString(),
            source.readParcelable<Contact>(Contact::class.java.classLoader),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(address, 0)
        // Status is written as its boxed ordinal so null survives. For example, ordinal 2 reads
        // back as ApiStatus.values()[2], so both sides need the same constant order.
        writeValue(state?.ordinal)
        writeParcelable(timeSlot, 0)
        // Joda DateTime is Serializable, and a null completedAt reads back as null.
        writeSerializable(completedAt)
        writeParcelable(handling, 0)
        writeString(comment)
        writeParcelable(contact, 0)
        writeString(reference)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Step> = object : Parcelable.Creator<Step> {
            override fun createFromParcel(source: Parcel): Step = Step(source)
            override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
        }
    }
}
