/*
 * Wraps mission counts by status (total, planned, in progress, completed, cancelled) for passing
 * through a Parcel. The inner Counts writes its five ints in a fixed order and reads them back in
 * the same order. The outer class nests Counts as one parcelable and requires it to be present on
 * read.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable

data class MissionsMetric(
    val counts: Counts
) : Parcelable {

    data class Counts(
        val total: Int,
        val planned: Int,
        val inProgress: Int,
        val completed: Int,
        val cancelled: Int
    ) : Parcelable {

        /**
         * The five Int reads must follow the write order in writeToParcel, since a mismatch swaps
         * counts with no error.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total)
            parcel.writeInt(planned)
            parcel.writeInt(inProgress)
            parcel.writeInt(completed)
            parcel.writeInt(cancelled)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it the static field that Parcel uses to rebuild
         * Counts.
         */
        companion object CREATOR : Parcelable.Creator<Counts> {
            override fun createFromParcel(parcel: Parcel): Counts = Counts(parcel)
            override fun newArray(size: Int): Array<Counts?> = arrayOfNulls(size)
        }

    }

    /**
     * The !! throws if counts was written as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Counts>(Counts::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(counts, 0)
    }

    /**
     * Parcel looks up this companion through its name CREATOR when it rebuilds a MissionsMetric.
     */
    companion object CREATOR : Parcelable.Creator<MissionsMetric> {
        override fun createFromParcel(parcel: Parcel): MissionsMetric = MissionsMetric(parcel)
        override fun newArray(size: Int): Array<MissionsMetric?> = arrayOfNulls(size)
    }
}
