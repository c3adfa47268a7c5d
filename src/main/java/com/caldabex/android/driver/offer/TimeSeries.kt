/*
 * Parcels one time-series point (date, mission count, revenue) as a long, an int and a double.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TimeSeries(val date: Date, val missionCount: Int, val revenue: Double) : Parcelable {
    /**
     * Rebuilds the date from epoch milliseconds, reading in write order.
     */
    constructor(parcel: Parcel) : this(
        Date(parcel.readLong()),
        parcel.readInt(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(date.time)
        parcel?.writeInt(missionCount)
        parcel?.writeDouble(revenue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field Android expects.
     */
    companion object CREATOR : Parcelable.Creator<TimeSeries> {
        override fun createFromParcel(parcel: Parcel): TimeSeries {
            return TimeSeries(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeries?> {
            return arrayOfNulls(size)
        }
    }

}
