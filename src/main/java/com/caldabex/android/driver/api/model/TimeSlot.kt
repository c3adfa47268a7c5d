/*
 * Holds a dated time slot with a flexibility flag, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class TimeSlot internal constructor(
    @SerializedName("date") val date: LocalDate,
    @SerializedName("flexible") val isFlexible: Boolean,
    @SerializedName("start_time") val startTime: LocalTime,
    @SerializedName("end_time") val endTime: LocalTime
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. The flag is stored as an int:
     * 1 means flexible, and any other value means not flexible.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as LocalDate,
        1 == source.readInt(),
        source.readSerializable() as LocalTime,
        source.readSerializable() as LocalTime
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Joda date and times are written as Serializable objects, so the parcel constructor
        // casts them back to their types.
        dest.writeSerializable(date)
        dest.writeInt(if (isFlexible) 1 else 0)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = object : Parcelable.Creator<TimeSlot> {
            override fun createFromParcel(source: Parcel) =
                TimeSlot(source)

            override fun newArray(size: Int) = arrayOfNulls<TimeSlot>(size)
        }
    }
}
