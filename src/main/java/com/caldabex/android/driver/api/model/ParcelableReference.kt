/*
 * Carries a reference and an optional carrier reference between Android components as a
 * Parcelable.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable

class ParcelableReference(val reference: String, carrierReference: String?) :
    Parcelable {
    val carrierReference: String?
    val secondary get() = carrierReference

    /**
     * Reads the two strings in the order writeToParcel writes them. The first must be non-null, or
     * the !! throws.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reference)
        dest.writeString(carrierReference)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableReference> =
            object : Parcelable.Creator<ParcelableReference> {
                override fun createFromParcel(source: Parcel) =
                    ParcelableReference(source)

                override fun newArray(size: Int) = arrayOfNulls<ParcelableReference>(size)
            }
    }

    init {
        this.carrierReference = carrierReference
    }
}
