/*
 * Holds one postal address with an ISO country code, maps it to JSON through Gson names, and
 * copies it across Android parcels. writeToParcel and CREATOR move the same four strings in the
 * same order. equals and hashCode also use only those four fields, so displayedLanguage never
 * affects comparison or parcelling.
 */
package com.caldabex.android.driver.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.locale.LocaleHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Address(
    var street: String? = "",
    @SerializedName("postal_code")
    var postalCode: String? = "",
    var city: String? = "",
    @SerializedName("country")
    var isoCode: String = "",
) : Parcelable {

    // Language used to display the country name: the device language when it is supported, English otherwise.
    @Expose(deserialize = false, serialize = false)
    private val displayedLanguage = with(Locale.getDefault()) {
        if (LocaleHelper.isSupportedLocale(this)) Locale.getDefault().language else "en"
    }

    /**
     * Builds a Locale from displayedLanguage and isoCode and returns that locale's displayCountry;
     * an empty isoCode yields an empty string.
     */
    fun getDisplayCountry(): String = Locale(displayedLanguage, isoCode).displayCountry

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (this !== other) other is Address
                && street == other.street
                && postalCode == other.postalCode
                && city == other.city
                && isoCode == other.isoCode
        else true

    /**
     * A null text field adds 0, and each step multiplies by 31, so the hash agrees with equals
     * over the same four fields.
     */
    override fun hashCode(): Int {
        var result = street?.hashCode() ?: 0
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + isoCode.hashCode()
        return result
    }

    override fun toString() =
        "RegistrationAddress(" +
                "street=$street, " +
                "postalCode=$postalCode, " +
                "city=$city, " +
                "isoCode=$isoCode)"

    /**
     * The order street, postalCode, city, isoCode must match the reads in CREATOR; changing one
     * side without the other shifts every field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(postalCode)
        dest.writeString(city)
        dest.writeString(isoCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // The constructor needs a non-null isoCode, so the fourth read uses !!; the other
            // three may come back null.
            override fun createFromParcel(source: Parcel) =
                Address(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
