/*
 * Carries a proof-of-delivery state and its attached files through an Android Parcel. Each File
 * writes path, name, mime type and creation time in that order and reads them back in the same
 * order. The outer class writes the state as an ordinal and then the file list, which it rebuilds
 * through File.CREATOR.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.PodState
import org.joda.time.DateTime

data class ProofOfDelivery(
        val state: PodState,
        val files: List<File>
) : Parcelable {

    data class File(val path: String,
                    val name: String,
                    val mimeType: String,
                    val createdAt: DateTime) : Parcelable {
        /**
         * The reads must match the write order in writeToParcel. A null string fails the !! check,
         * and a null createdAt fails the cast to DateTime, so either one throws.
         */
        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as DateTime
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(path)
            writeString(name)
            writeString(mimeType)
            writeSerializable(createdAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<File> = object : Parcelable.Creator<File> {
                override fun createFromParcel(source: Parcel): File = File(source)
                override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The state comes back as an index into PodState.values(). If the index is out of range, it
     * throws.
     */
    constructor(source: Parcel) : this(
            PodState.values()[source.readInt()],
            source.createTypedArrayList(File.CREATOR)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // If the PodState constants are reordered, previously parcelled states map to different
        // values.
        writeInt(state.ordinal)
        writeTypedList(files)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProofOfDelivery> = object : Parcelable.Creator<ProofOfDelivery> {
            override fun createFromParcel(source: Parcel): ProofOfDelivery = ProofOfDelivery(source)
            override fun newArray(size: Int): Array<ProofOfDelivery?> = arrayOfNulls(size)
        }
    }

}
