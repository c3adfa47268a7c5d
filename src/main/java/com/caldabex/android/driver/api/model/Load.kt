/*
 * Describes a shipment load read from JSON and carried between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence, including
 * the nested Pallet list, which uses its own Parcelable pair. The CREATOR objects let the platform
 * rebuild instances.
 */
package com.caldabex.android.driver.api.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Load(
    @SerializedName("type") val type: LoadType,
    @SerializedName("format") val format: String?,
    @SerializedName("height") val height: Int,
    @SerializedName("weight") val weight: Int,

    @SerializedName("width") val width: Int?,
    @SerializedName("length") val length: Int?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("description") val description: String?,

    @SerializedName("linear_meters") val linearMeters: Float?,
    @SerializedName("pallets") val pallets: List<Pallet>?
) : Parcelable {
    /**
     * True whenever format is non-null, so an empty string still counts.
     */
    fun hasFormat() = (format != null)
    /**
     * An empty pallet list also returns true; only null returns false.
     */
    fun hasPallets() = (pallets != null)

    @SuppressLint("ParcelCreator")
    data class Pallet(
        @SerializedName("length") val length: Int,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("width") val width: Int
    ) : Parcelable {
        // Reads the three ints in the order writeToParcel wrote them: length, quantity, width.
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(length)
            writeInt(quantity)
            writeInt(width)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Pallet> {
                override fun createFromParcel(source: Parcel): Pallet = Pallet(source)
                override fun newArray(size: Int): Array<Pallet?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel step by step. The type comes back from its ordinal, so both sides need
     * the same LoadType order. Nullable ints and the float go through readValue, which restores
     * null, and a pallet list written as null comes back as null.
     */
    constructor(source: Parcel) : this(
        LoadType.values()[source.readInt()],
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Float::class.java.classLoader) as Float?,
        source.createTypedArrayList(Pallet.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Stored as an ordinal rather than the enum name; for example, BULK is written as 2.
        writeInt(type.ordinal)
        writeString(format)
        writeInt(height)
        writeInt(weight)
        writeValue(width)
        writeValue(length)
        writeValue(quantity)
        writeString(description)
        writeValue(linearMeters)
        writeTypedList(pallets)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Load> {
            override fun createFromParcel(source: Parcel): Load = Load(source)
            override fun newArray(size: Int): Array<Load?> = arrayOfNulls(size)
        }
    }
}
