/*
 * Bundles two sets of invoice statistics, one for counts and one for amounts, each as total,
 * pending and paid integers, so they can travel through a Parcel. Each level writes its fields in
 * a fixed order that its Parcel constructor reads back in the same order. On the outer level,
 * counts goes before amounts.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable

data class InvoicesMetric(
    val counts: Stats,
    val amounts: Stats
) : Parcelable {

    data class Stats(
        val total: Int,
        val pending: Int,
        val paid: Int
    ) : Parcelable {
        @Suppress("RedundantVisibilityModifier", "unused")
        public companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Stats> = object : Parcelable.Creator<Stats> {
                override fun createFromParcel(source: Parcel): Stats = Stats(source)
                override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
            }
        }

        /**
         * All three fields are Int, so reading them in a different order than writeToParcel writes
         * them would swap the values silently rather than fail.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(total)
            dest.writeInt(pending)
            dest.writeInt(paid)
        }
    }

    @Suppress("RedundantVisibilityModifier", "unused")
    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoicesMetric> = object : Parcelable.Creator<InvoicesMetric> {
            override fun createFromParcel(source: Parcel): InvoicesMetric = InvoicesMetric(source)
            override fun newArray(size: Int): Array<InvoicesMetric?> = arrayOfNulls(size)
        }
    }

    /**
     * The !! throws if a Stats was written as null, so both stats must be present when writing.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Stats>(Stats::class.java.classLoader)!!,
        source.readParcelable<Stats>(Stats::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order, counts then amounts, must match the two reads in the Parcel constructor.
        dest.writeParcelable(counts, 0)
        dest.writeParcelable(amounts, 0)
    }
}
