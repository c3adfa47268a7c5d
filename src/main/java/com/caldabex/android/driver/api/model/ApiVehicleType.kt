/*
 * Maps a vehicle type key and label from JSON, resolves the key to a TruckCategory, and makes the
 * pair Parcelable.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.geo.TruckCategory
import com.google.gson.annotations.SerializedName

data class ApiVehicleType(
        @SerializedName("key") val key: String,
        @SerializedName("label") val label: String) : Parcelable {

    @Suppress("unused")
    fun getVehicleType() = when (key) {
        "carrier_truck" -> TruckCategory.CARRIER_TRUCK
        "lightweight_vehicle" -> TruckCategory.LIGHTWEIGHT_VEHICLE
        else -> TruckCategory.STANDARD_TRAILER
    }

    /**
     * The key is written before the label, and the Parcel constructor reads them back in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(label)
    }

    /**
     * Both fields are non-null, so the !! turns a null string read from the parcel into a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes it the static field Android expects when it rebuilds
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<ApiVehicleType> {
        override fun createFromParcel(parcel: Parcel) = ApiVehicleType(parcel)
        override fun newArray(size: Int): Array<ApiVehicleType?> = arrayOfNulls(size)
    }
}
