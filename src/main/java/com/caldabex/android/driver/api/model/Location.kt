/*
 * Holds a latitude and longitude pair, read from the lat and lng JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.caldabex.android.driver.api.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Location(
    @SerializedName("lat") val latitude: Float,
    @SerializedName("lng") val longitude: Float
) : Parcelable {

    /**
     * Reads latitude then longitude, matching the write order. Changing either side alone would
     * swap the coordinates.
     */
    constructor(source: Parcel) : this(
        source.readFloat(),
        source.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(latitude)
        writeFloat(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location = Location(source)
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
