/*
 * Holds an address read from JSON and passes it between Android components as a Parcel.
 * writeToParcel writes the fields in one fixed order and the Parcel constructor reads them back in
 * that same order, so changing the order on only one side shifts every later value. The nested
 * Location and Accessibility travel as their own Parcelables.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("name")
    val name: String?,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("street_name")
    val streetName: String?,
    @SerializedName("location")
    val location: Location,
    @SerializedName("timezone")
    val timeZone: String,
    @SerializedName("division_code")
    val divisionCode: String?,
    @SerializedName("accessibility")
    val accessibility: Accessibility?
) : Parcelable {
    /**
     * The label that a map app shows at the address's pin: name, street, postal code and city.
     */
    val query: String
        get() = listOfNotNull(name, streetName, "$postalCode $city").joinToString(", ")

    /**
     * Non-null fields are asserted with !!, so a null there throws; name, street name, division
     * code and accessibility may come back null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readParcelable<Location>(Location::class.java.classLoader)!!,
        source.readString()!!,
        source.readString(),
        source.readParcelable<Accessibility>(Accessibility::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(postalCode)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(streetName)
        dest.writeParcelable(location, 0)
        dest.writeString(timeZone)
        dest.writeString(divisionCode)
        // A null accessibility is written as a null parcelable, which the constructor reads back
        // as null.
        dest.writeParcelable(accessibility, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address = Address(source)
            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
