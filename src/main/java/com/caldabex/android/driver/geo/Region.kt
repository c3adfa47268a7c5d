/*
 * Region pairs a name with the codes of its divisions. It reads them from the JSON keys
 * region_name and divisions and parcels them as the name, then the code list.
 */
package com.caldabex.android.driver.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("region_name")
    val name: String,
    @SerializedName("divisions")
    val divisionCodes: List<String>
) : Parcelable {
    /**
     * The !! makes a null code list in the parcel throw instead of giving an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(divisionCodes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region = Region(parcel)
        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)

    }
}
