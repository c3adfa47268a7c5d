/*
 * Describes a company by VAT number, name and nested Address, for Gson and for parcels. The
 * company parcel embeds the address right after the name, so the Address writer and reader must
 * stay in step with this class.
 */
package com.caldabex.android.driver.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CompanyInfo(
    @SerializedName("vat_number")
    var vatNumber: String = "",
    var name: String? = "",
    var address: Address
) : Parcelable {

    fun isNameBlank() = name.isNullOrBlank()

    /**
     * True only for a company with a non-blank name whose street, postal code or city is null.
     * Empty strings count as filled, so an address of three empty strings is complete.
     */
    fun isAddressIncomplete() =
        !isNameBlank()
                && (address.postalCode == null
                || address.city == null
                || address.street == null)

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (this !== other) other is CompanyInfo
                && vatNumber == other.vatNumber
                && name == other.name
                && address == other.address
        else true

    override fun hashCode(): Int {
        var result = vatNumber.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString() =
        "CompanyInfo(vatNumber=$vatNumber, name=$name, address=$address)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vatNumber)
        dest.writeString(name)
        address.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyInfo> {
            // Reads vatNumber and name, then hands the same parcel to Address.CREATOR at the
            // position where writeToParcel wrote the address.
            override fun createFromParcel(source: Parcel) = CompanyInfo(
                source.readString()!!,
                source.readString(),
                Address.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<CompanyInfo>(size)
        }
    }
}
