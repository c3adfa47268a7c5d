/*
 * Describes a payment with its uuid, reference, issue date, amount and currency, parcelled field
 * by field and compared by value. The Parcel constructor must read in the order writeToParcel
 * writes: two strings, a serialized date, an int, then the serialized currency.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate
import java.util.Currency

class Payment(
    val uuid: String,
    val reference: String,
    val issueDate: LocalDate,
    val amount: Int,
    val currency: Currency
) :
    Parcelable {

    /**
     * The non-null assertions and casts assume a parcel produced by writeToParcel; a null string
     * or a value of another type there throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!, source.readString()!!, source.readSerializable() as LocalDate, source.readInt(), source
                .readSerializable() as Currency
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(reference)
        writeSerializable(issueDate)
        writeInt(amount)
        writeSerializable(currency)
    }

    /**
     * Equal only when all five fields match, so two payments sharing a uuid but differing in
     * amount are not equal.
     */
    override fun equals(other: Any?) = this === other ||
            (
                    other is Payment &&
                            uuid == other.uuid &&
                            reference == other.reference &&
                            issueDate == other.issueDate &&
                            amount == other.amount &&
                            currency == other.currency
                    )

    /**
     * Folds the same five fields as equals, in the same order, multiplying the running result by
     * 31 before adding each next hash.
     */
    override fun hashCode() = 31 * (31 * (31 * (31 * uuid.hashCode() + reference.hashCode()) + issueDate.hashCode()) + amount.hashCode()) + currency.hashCode()

    override fun toString() =
        "Payment(uuid=$uuid, reference=$reference, issueDate=$issueDate, amount=$amount, currency=$currency)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(source: Parcel) = Payment(source)

            override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
        }
    }
}
