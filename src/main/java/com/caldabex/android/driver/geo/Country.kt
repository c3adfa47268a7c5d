/*
 * Country is a Division that also owns its divisions and regions. When it has divisions, its
 * selected state comes from them, and setting it passes the value down to them. Equality and
 * hashing use only the code. Parceling writes code, name, divisions, then regions, and the Parcel
 * constructor reads them back in that same order.
 */
package com.caldabex.android.driver.geo

import android.os.Parcel
import android.os.Parcelable

class Country(
    code: String,
    name: String,
    divisions: List<Division>,
    val regions: List<Region>
) : Division(code, name), Parcelable {

    /**
     * Null lists read back as empty lists. selectedFlag and manuallySelected are not parceled, so
     * they start as false.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.createTypedArrayList(Division.CREATOR) ?: mutableListOf(),
        source.createTypedArrayList(Region.CREATOR) ?: mutableListOf()
    )

    fun hasDivisions(): Boolean = divisions.isNotEmpty()

    val divisions: List<Division> = divisions

    private var selectedFlag: Boolean = false

    // A country with divisions counts as selected only when all of its divisions are
    override var selected: Boolean
        get() {
            // all() is true on an empty list, so without this check a country with no divisions
            // would always read as selected.
            return if (hasDivisions()) {
                divisions.all { it.selected }
            } else {
                selectedFlag
            }
        }
        set(value) {
            selectedFlag = value
            // Setting true on a country with three divisions marks all three, so the getter then
            // returns true.
            divisions.forEach { division -> division.selected = value }
        }

    var manuallySelected: Boolean = false

    fun isSpecialCountry(): Boolean = specialCountryCodes.contains(code)

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Country -> other.code == code
            else -> false
        }
    }

    override fun hashCode(): Int = code.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(name)
        writeTypedList(divisions)
        writeTypedList(regions)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(source: Parcel): Country = Country(source)
            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }

        @JvmField
        val specialCountryCodes = arrayListOf("PL")
    }
}
