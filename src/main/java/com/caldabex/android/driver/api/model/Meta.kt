/*
 * Holds the item count and optional pagination that Gson reads from a response, and lets both
 * travel through Android Parcels. Meta writes its count and then nests Pagination as its own
 * Parcelable. Each class's reading constructor must consume fields in exactly the order its
 * writeToParcel produced them.
 */
package com.caldabex.android.driver.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("item_count") val itemCount: Int,
    @SerializedName("pagination") val pagination: Pagination?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<Pagination>(Pagination::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemCount)
        dest.writeParcelable(pagination, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(source: Parcel): Meta = Meta(source)
            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }
    }

    data class Pagination(
        @SerializedName("current_page") private val currentPage: Int,
        @SerializedName("page_count") val pageCount: Int,
        @SerializedName("page_size") private val pageSize: Int
    ) : Parcelable {

        /**
         * Reads the three ints in the order currentPage, pageCount, pageSize, matching
         * writeToParcel below.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentPage)
            dest.writeInt(pageCount)
            dest.writeInt(pageSize)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
                override fun createFromParcel(source: Parcel): Pagination = Pagination(source)
                override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
            }
        }
    }
}
