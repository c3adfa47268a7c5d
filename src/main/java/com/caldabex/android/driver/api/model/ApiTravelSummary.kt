/*
 * Carries a distance and a duration from JSON and makes them Parcelable, so they can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same order, distance
 * then duration, because a Parcel is read by position.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiTravelSummary(
        @SerializedName("distance") val distance: Int,
        @SerializedName("duration") val duration: Int) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(distance)
        writeInt(duration)
    }

    override fun describeContents() = 0

    /**
     * Labels the output "Travel" rather than ApiTravelSummary, replacing the data-class default.
     */
    override fun toString() = "Travel(distance=$distance, duration=$duration)"

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ApiTravelSummary> = object : Parcelable.Creator<ApiTravelSummary> {
            override fun createFromParcel(source: Parcel): ApiTravelSummary = ApiTravelSummary(source)
            override fun newArray(size: Int): Array<ApiTravelSummary?> = arrayOfNulls(size)
        }
    }
}
