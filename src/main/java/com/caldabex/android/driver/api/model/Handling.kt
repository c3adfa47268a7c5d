/*
 * Records whether handling needs a tail lift and whether the driver does it, read from JSON and
 * passed through Parcels. Public read-only properties expose the private serialized fields.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Handling(
    @SerializedName("tail_lift")
    private val _withTailLift: Boolean
    ,
    @SerializedName("driver")
    private val _byDriver: Boolean
) : Parcelable {
    val byDriver: Boolean
        get() = _byDriver

    val withTailLift: Boolean
        get() = _withTailLift

    /**
     * Each boolean travels as an int, 1 for true and 0 for false; any other value reads back as
     * false. The order, tail lift then driver, matches writeToParcel.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (withTailLift) 1 else 0)
        dest.writeInt(if (byDriver) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Handling> = object : Parcelable.Creator<Handling> {
            override fun createFromParcel(source: Parcel): Handling = Handling(source)
            override fun newArray(size: Int): Array<Handling?> = arrayOfNulls(size)
        }
    }
}
