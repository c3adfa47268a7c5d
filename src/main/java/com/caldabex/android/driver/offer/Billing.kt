/*
 * Holds the billing summary of an offer and passes it between Android components as a Parcelable,
 * along with its nested Line items. Each Parcel constructor must read values in exactly the order,
 * and with the same types, that the matching writeToParcel writes them, or later fields are
 * misread.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.ApiBilling
import java.util.Currency

data class Billing(
    val state: ApiBilling.BillingState,
    val price: Int,
    val commission: Int?,
    val currency: Currency,
    val lines: List<Line>,
    val invoices: List<Invoice>?,
    val invoicesAmount: Int?,
    val invoicesVatIncludedAmount: Int?
) : Parcelable {

    /**
     * Nullable Ints travel through writeValue and readValue so that null survives; the invoices
     * list comes back null when null was written.
     */
    constructor(source: Parcel) : this(
        ApiBilling.BillingState.values()[source.readInt()],
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readSerializable() as Currency,
        source.createTypedArrayList(Line.CREATOR)!!,
        source.createTypedArrayList(Invoice.CREATOR),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The state is stored as its enum ordinal, so reordering the BillingState constants would
        // change which state parceled data decodes to.
        writeInt(
            state.ordinal
        )
        writeInt(price)
        writeValue(commission)
        writeSerializable(currency)
        writeTypedList(lines)
        writeTypedList(invoices)
        writeValue(invoicesAmount)
        writeValue(invoicesVatIncludedAmount)
    }

    data class Line(
        val key: String,
        val label: String,
        val price: Int,
        val comment: String?,
        val isCancelled: Boolean
    ) : Parcelable {

        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString(),
            1 == source.readInt()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(key)
            writeString(label)
            writeInt(price)
            writeString(comment)
            // Booleans are stored as 1 or 0 and read back as true only for 1.
            writeInt(if (isCancelled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Line> = object : Parcelable.Creator<Line> {

                override fun createFromParcel(source: Parcel): Line = Line(source)

                override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Billing> = object : Parcelable.Creator<Billing> {

            override fun createFromParcel(source: Parcel): Billing = Billing(source)

            override fun newArray(size: Int): Array<Billing?> = arrayOfNulls(size)
        }
    }
}
