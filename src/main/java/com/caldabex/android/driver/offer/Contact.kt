/*
 * Holds a contact's name and phone, both optional, read from JSON by Gson and passed between
 * components as a Parcelable, with the two strings parceled in the same order they are read.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other is Contact) {
            this.name == other.name &&
            this.phone == other.phone
        } else false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Contact> {

        override fun createFromParcel(parcel: Parcel) = Contact(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
    }
}
