/*
 * Identifies a mission by its uuid and an optional reference, with Gson field names fixed by
 * SerializedName. The Parcelable form writes uuid then reference; a null uuid read back throws
 * through !!.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MissionReference(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("reference")
    val reference: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(reference)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR gives the class the static CREATOR field that Parcelable
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<MissionReference> {
        override fun createFromParcel(parcel: Parcel) = MissionReference(parcel)

        override fun newArray(size: Int): Array<MissionReference?> = arrayOfNulls(size)
    }

}
