/*
 * Carries up to four nullable counts and flattens them into a Parcel so they can travel as an
 * Intent extra; a field left null means that count was not loaded.
 */
package com.caldabex.android.driver.widget

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.offer.MissionsMetric

data class WidgetCountData(var offers: Int? = null, var missions: MissionsMetric.Counts? = null, var bids: Int? = null,
        var drivers: Int? = null) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them (offers, missions, bids,
     * drivers); changing one order without the other moves every value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(MissionsMetric.Counts::class.java.classLoader) as MissionsMetric.Counts?,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(offers)
        dest.writeValue(missions)
        dest.writeValue(bids)
        dest.writeValue(drivers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetCountData> {
        override fun createFromParcel(parcel: Parcel): WidgetCountData {
            return WidgetCountData(parcel)
        }

        override fun newArray(size: Int): Array<WidgetCountData?> {
            return arrayOfNulls(size)
        }
    }
}
