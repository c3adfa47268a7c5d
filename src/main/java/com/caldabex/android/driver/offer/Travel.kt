/*
 * Parcels a route summary, with distance and duration as ints and a nested Itinerary of map
 * coordinates. Travel writes its Itinerary through writeParcelable, and reading it back goes
 * through Itinerary.CREATOR, so both classes must keep their field orders consistent.
 */
package com.caldabex.android.driver.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class Travel(
    val distance: Int,
    val duration: Int,
    val itinerary: Itinerary)
    : Parcelable {

    /**
     * The itinerary is asserted non-null because writeToParcel always writes the non-null
     * property.
     */
    constructor(source: Parcel) : this(
    source.readInt(),
    source.readInt(),
    source.readParcelable<Itinerary>(Itinerary::class.java.classLoader)!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(distance)
        dest.writeInt(duration)
        dest.writeParcelable(itinerary, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Travel> = object : Parcelable.Creator<Travel> {
            override fun createFromParcel(source: Parcel): Travel = Travel(source)
            override fun newArray(size: Int): Array<Travel?> = arrayOfNulls(size)
        }
    }

    /**
     * On unparcel, a fresh ArrayList is filled by readList. This needs LatLng's class loader to
     * recreate each Parcelable LatLng, and an empty list round-trips as empty.
     */
    data class Itinerary(val coordinates: MutableList<LatLng>) : Parcelable {
        constructor(source: Parcel) : this(
        ArrayList<LatLng>().apply {
            source.readList(this, LatLng::class.java.classLoader)
        }
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeList(coordinates)
        }

        companion object ItineraryCompanion {
            @JvmField
            val CREATOR: Parcelable.Creator<Itinerary> = object : Parcelable.Creator<Itinerary> {
                override fun createFromParcel(source: Parcel): Itinerary = Itinerary(source)
                override fun newArray(size: Int): Array<Itinerary?> = arrayOfNulls(size)
            }
        }
    }
}
