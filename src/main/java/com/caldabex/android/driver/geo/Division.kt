/*
 * Division holds a code, a name, a postal code and a selection flag, and round-trips them through
 * a Parcel in that order with the flag stored as an int.
 */
package com.caldabex.android.driver.geo

import android.os.Parcel
import android.os.Parcelable

open class Division(code: String, name: String, postalCode: String = "", selected: Boolean = false) : Parcelable {

    open var selected: Boolean = selected

    var postalCode: String = postalCode

    /**
     * Reads follow the order of writeToParcel. Each readString!! throws on a null string, and only
     * an int of exactly 1 reads back as selected.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(name)
        writeString(postalCode)
        writeInt((if (selected) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Division> = object : Parcelable.Creator<Division> {
            override fun createFromParcel(source: Parcel): Division = Division(source)
            override fun newArray(size: Int): Array<Division?> = arrayOfNulls(size)
        }
    }

    val code = code
    val name = name
}
