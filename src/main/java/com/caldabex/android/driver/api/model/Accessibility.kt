/*
 * Wraps the vehicle type read from the "vehicle_type" JSON field so it can pass between Android
 * components as a Parcel; writeToParcel and the Parcel constructor handle that one value, so both
 * must change together.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Accessibility(
    @SerializedName("vehicle_type")
    private val apiVehicleType: ApiVehicleType
) : Parcelable {
    /**
     * Exposes only the converted vehicle type, since the API value itself is private.
     */
    fun toVehicleType() = apiVehicleType.getVehicleType()

    /**
     * The !! throws if the parcel holds null where the vehicle type should be.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ApiVehicleType>(ApiVehicleType::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(apiVehicleType, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Accessibility> = object : Parcelable.Creator<Accessibility> {
            override fun createFromParcel(source: Parcel): Accessibility = Accessibility(source)
            override fun newArray(size: Int): Array<Accessibility?> = arrayOfNulls(size)
        }
    }
}
