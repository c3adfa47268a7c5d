/*
 * Models the sign-up payload for a new user: Gson serializes it under snake_case keys, and it
 * implements Parcelable by hand so it can travel in a Bundle. writeToParcel and
 * CREATOR.createFromParcel must handle the same eight fields in the same order, because a Parcel
 * stores no field names.
 */
package com.caldabex.android.driver.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.locale.LocaleHelper
import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.TimeZone

/**
 * Terms acceptance and the professional flag default to true. Locale is the device language when
 * LocaleHelper.isSupportedLocale accepts the device default, and "en" otherwise. Timezone is the
 * device zone id.
 */
data class RegistrationUser(
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("terms_of_service") private var tosAccepted: Boolean = true,
    @SerializedName("professionals") private var isProfessional: Boolean = true,
    @SerializedName("locale") private val locale: String = if (LocaleHelper.isSupportedLocale(Locale.getDefault()))
        Locale.getDefault().language else "en",
    @SerializedName("timezone") private val timeZone: String = TimeZone.getDefault().id
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(password)
        // Booleans are written as the ints 1 or 0 and are read back by checking for non-zero.
        parcel.writeInt(if (tosAccepted) 1 else 0)
        parcel.writeInt(if (isProfessional) 1 else 0)
        parcel.writeString(locale)
        parcel.writeString(timeZone)
    }

    companion object CREATOR : Parcelable.Creator<RegistrationUser> {
        override fun createFromParcel(parcel: Parcel): RegistrationUser {
            // The arguments follow the write order, and each !! throws if a string slot reads back
            // as null.
            return RegistrationUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RegistrationUser?> {
            return arrayOfNulls(size)
        }
    }

}
