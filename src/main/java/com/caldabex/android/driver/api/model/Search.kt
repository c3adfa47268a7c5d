/*
 * Stores a saved search's filters as Gson reads them and as Android Parcels carry them. Identity
 * is the uuid alone, so equals and hashCode ignore every filter field. The Parcel constructor must
 * read values in the exact order writeToParcel writes them.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("description") private val description: String? = null,
    @SerializedName("pickup_iso_codes") val pickupIsoCodes: List<String>? = emptyList(),
    @SerializedName("delivery_iso_codes") val deliveryIsoCodes: List<String>? = emptyList(),
    @SerializedName("name") val name: String? = null,
    @SerializedName("min_length") val minLength: Int? = null,
    @SerializedName("max_length") val maxLength: Int? = 1320,
    @SerializedName("max_width") val maxWidth: Int? = 240,
    @SerializedName("max_height") val maxHeight: Int? = 270,
    @SerializedName("max_weight") val maxWeight: Int? = 28000,
    @SerializedName("without_tail_lift") val withoutTailLift: Boolean = false,
    @SerializedName("send_by_email") val enableNotif: Boolean = false
) : Parcelable {

    /**
     * Reads in this order: uuid, description, the two code lists, name, the five nullable ints,
     * then the two flags. readValue keeps a written null as null for the Int? fields.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        source.readString(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        1 == source.readInt(),
        1 == source.readInt()
    )

    // Two searches are the same when they share the same uuid
    override fun equals(other: Any?): Boolean {
        // Equality checks only uuid, so a copy with changed limits still equals the original. Sets
        // and lookups therefore treat an edited search as the same entry.
        return other is Search && other.uuid == uuid
    }

    /**
     * Hashing the uuid alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(description)
        dest.writeStringList(pickupIsoCodes)
        dest.writeStringList(deliveryIsoCodes)
        dest.writeString(name)
        dest.writeValue(minLength)
        dest.writeValue(maxLength)
        dest.writeValue(maxWidth)
        dest.writeValue(maxHeight)
        dest.writeValue(maxWeight)
        // Booleans are written as 1 or 0 and read back as true only when the int equals 1.
        dest.writeInt(if (withoutTailLift) 1 else 0)
        dest.writeInt(if (enableNotif) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
            override fun createFromParcel(source: Parcel): Search = Search(source)
            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }
}
