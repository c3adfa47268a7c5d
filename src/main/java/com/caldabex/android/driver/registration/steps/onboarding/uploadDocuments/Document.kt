/*
 * One document to upload: its label, key, whether it is required, and its upload and error state.
 * Parcelable lets it travel in a Bundle or Intent. Booleans are stored as 1 or 0, and the parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Document(
    val label: String,
    val isRequired: Boolean,
    val key: String,
    var isUploaded: Boolean,
    var uri: Uri? = null,
    var errorOccurred: Boolean = false,
    var errorMessage: String? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Label and key come from non-null
     * properties, so they are asserted non-null, while uri and errorMessage may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readInt() == 1,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeByte(if(isRequired) 1 else 0)
        parcel.writeString(key)
        parcel.writeByte(if(isUploaded) 1 else 0)
        parcel.writeParcelable(uri, flags)
        parcel.writeByte(if(errorOccurred) 1 else 0)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
