/*
 * Carries one invoice across Android components as a Parcel, with its type, dates, amounts, state,
 * currency, payment, lines and mission. writeToParcel flattens the nested Type, Line and Mission
 * values into plain fields. The Parcel constructor rebuilds them by reading in exactly that order.
 * Payment is the only field that is a Parcelable of its own. The lines list is preceded by its
 * count, and the mission is preceded by a presence flag.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.model.ApiInvoice
import org.joda.time.LocalDate
import java.util.Currency

data class Invoice(
    val uuid: String?,
    val reference: String?,
    val type: Type,
    val issueDate: LocalDate?,
    val dueDate: LocalDate?,
    val amount: Int,
    val state: ApiInvoice.InvoiceState?,
    val vatIncludedAmount: Int,
    val currency: Currency?,
    val payment: Payment?,
    val lines: List<Line>,
    val mission: Mission?
) : Parcelable {

    data class Type(val code: String?, val label: String?)

    data class Line(val label: String?, val amount: Int)

    data class Mission(val uuid: String?, val reference: String?)

    /**
     * Each read matches a write in writeToParcel, and state comes back from its ordinal. The lines
     * list is built by reading the count first and then that many label and amount pairs; a count
     * of 2, for example, yields two Lines read in turn.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        Type(source.readString(), source.readString()),
        source.readSerializable() as LocalDate?,
        source.readSerializable() as LocalDate?,
        source.readInt(),
        source.readValue(Int::class.java.classLoader)?.let { ApiInvoice.InvoiceState.values()[it as Int] },
        source.readInt(),
        source.readSerializable() as Currency?,
        source.readParcelable<Payment>(Payment::class.java.classLoader),
        List(source.readInt()) { Line(source.readString(), source.readInt()) },
        if (source.readInt() == 1) Mission(source.readString(), source.readString()) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(uuid)
        writeString(reference)
        // Type is split into its two strings, which the constructor reads back into a new Type.
        writeString(type.code)
        writeString(type.label)
        writeSerializable(issueDate)
        writeSerializable(dueDate)
        writeInt(amount)
        // Written with writeValue so that a null state is kept apart from ordinal 0.
        writeValue(state?.ordinal)
        writeInt(vatIncludedAmount)
        writeSerializable(currency)
        writeParcelable(payment, 0)
        // The count goes first so the reader knows how many pairs follow; an empty list writes
        // only 0.
        writeInt(lines.size)
        lines.forEach { writeString(it.label); writeInt(it.amount) }
        // A flag of 1 or 0 tells the reader whether the two mission strings follow, because a null
        // mission writes nothing else.
        writeInt(if (mission != null) 1 else 0)
        mission?.let { writeString(it.uuid); writeString(it.reference) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = object : Parcelable.Creator<Invoice> {
            override fun createFromParcel(source: Parcel): Invoice = Invoice(source)
            override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
        }
    }
}
