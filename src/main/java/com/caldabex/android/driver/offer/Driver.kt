/*
 * Holds a driver's identity, contact details, validation state and last known position, and lets
 * them pass between Android components as a Parcel. Driver and its nested Location each write
 * their fields in a fixed order, and each Parcel constructor reads them back in that same order,
 * so the two sides must change together. Driver writes its Location with writeParcelable, and
 * readParcelable rebuilds it through Location.CREATOR.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Driver(
    val state: DriverState?,
    val phone: String?,
    val uuid: String?,
    val firstname: String,
    val lastname: String,
    val email: String?,
    val location: Location?
) : Parcelable {

    /**
     * Joined with one space, so an empty part still leaves the space; for example, an empty
     * firstname and lastname "Doe" give " Doe".
     */
    val fullName: String
        get() = "$firstname $lastname"

    /**
     * The state goes into a Parcel as its ordinal, so reordering or inserting constants changes
     * which constant a written ordinal reads back as.
     */
    enum class DriverState {
        @SerializedName("validated")
        VALIDATED
    }

    data class Location(val lat: Double, val lng: Double, val updatedAt: DateTime) : Parcelable {

        /**
         * Reads lat, then lng, then updatedAt, which is the order writeToParcel writes them;
         * updatedAt travels as a Serializable.
         */
        constructor(source: Parcel) : this(source.readDouble(), source.readDouble(), source.readSerializable() as DateTime)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeDouble(lat)
            writeDouble(lng)
            writeSerializable(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
                override fun createFromParcel(source: Parcel): Location = Location(source)
                override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel: a null state reads back as null, and any other value is an ordinal
     * that indexes DriverState.values(). The !! on both names holds because writeToParcel always
     * writes the non-null firstname and lastname.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader)?.let { DriverState.values()[it as Int] },
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readParcelable<Location>(Location::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue tags what it writes, so a null state round-trips as null and stays distinct
        // from VALIDATED, which goes out as ordinal 0.
        writeValue(state?.ordinal)
        writeString(phone)
        writeString(uuid)
        writeString(firstname)
        writeString(lastname)
        writeString(email)
        // A null location is written as null and read back as null by readParcelable.
        writeParcelable(location, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Driver> = object : Parcelable.Creator<Driver> {
            override fun createFromParcel(source: Parcel): Driver = Driver(source)
            override fun newArray(size: Int): Array<Driver?> = arrayOfNulls(size)
        }
    }
}
