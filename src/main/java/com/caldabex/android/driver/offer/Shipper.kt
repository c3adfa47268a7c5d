/*
 * Holds a shipper's name, contact and phone as non-null strings and makes them Parcelable.
 * writeToParcel writes the three strings in field order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable

data class Shipper(
        val name: String,
        val contact: String,
        val phone: String
) : Parcelable {
    /**
     * A null string in the parcel fails the !! check and throws.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(contact)
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shipper> = object : Parcelable.Creator<Shipper> {
            override fun createFromParcel(source: Parcel): Shipper = Shipper(source)
            override fun newArray(size: Int): Array<Shipper?> = arrayOfNulls(size)
        }
    }

}
