/*
 * Holds a grant type and an optional recipient that Gson reads from JSON and Android can pass
 * between components as a Parcel.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthOption(
        @SerializedName("grant_type")
        val grantType: AuthenticationMode,

        @SerializedName("recipient")
        val recipient: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the enum ordinal, then the string.
     * An ordinal outside values() throws, and reordering the enum constants changes which mode an
     * ordinal maps to.
     */
    constructor(source: Parcel) : this(
            AuthenticationMode.values()[source.readInt()],
            source.readString()
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(grantType.ordinal)
        dest.writeString(recipient)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthOption> = object : Parcelable.Creator<AuthOption> {
            override fun createFromParcel(source: Parcel): AuthOption = AuthOption(source)
            override fun newArray(size: Int): Array<AuthOption?> = arrayOfNulls(size)
        }
    }
}
