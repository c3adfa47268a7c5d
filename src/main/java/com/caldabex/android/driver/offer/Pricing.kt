/*
 * Carries an offer's price, currency, carrier price and optional breakdown lines, and parcels them
 * for Android. Nullable prices go through writeValue and readValue so that null survives and stays
 * distinct from zero, and the line list goes through writeTypedList and createTypedArrayList with
 * Line.CREATOR. Because Pricing is a data class, its equality compares the lines list element by
 * element through Line.equals.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency

data class Pricing(
    val price: Int?, val currency: Currency, val carrierPrice: Int?,
    val lines: List<Line>?
) : Parcelable {

    /**
     * Reads in write order: price, currency, carrier price, then lines; a list written as null
     * comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?, source.readSerializable() as Currency,
        source
            .readValue(Int::class.java.classLoader) as Int?, source.createTypedArrayList(Line.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(price)
        writeSerializable(currency)
        writeValue(carrierPrice)
        writeTypedList(lines)
    }

    /**
     * One priced entry of the breakdown, identified by key and carrying a display label.
     */
    class Line(
        val key: String, val label: String, val price: Int
    ) : Parcelable {

        constructor(source: Parcel) : this(
            source.readString()!!, source.readString()!!, source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(key)
            writeString(label)
            writeInt(price)
        }

        /**
         * Lines are equal when key, label and price all match.
         */
        override fun equals(other: Any?) = this === other ||
                (
                        other is Line &&
                                key == other.key &&
                                label == other.label &&
                                price == other.price
                        )

        /**
         * Combines key, label and price in the same order as equals, so equal lines hash alike.
         */
        override fun hashCode() = 31 * (31 * key.hashCode() + label.hashCode()) + price.hashCode()

        override fun toString() = "Line(key=$key, label=$label, price=$price)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Line> = object : Parcelable.Creator<Line> {
                override fun createFromParcel(source: Parcel) = Line(source)

                override fun newArray(size: Int) = arrayOfNulls<Line>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pricing> = object : Parcelable.Creator<Pricing> {
            override fun createFromParcel(source: Parcel) = Pricing(source)

            override fun newArray(size: Int) = arrayOfNulls<Pricing>(size)
        }
    }
}
