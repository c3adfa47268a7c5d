/*
 * Holds three boolean flags for offers, missions and location, all false by default. It parcels
 * them as 1/0 ints in that order, and the Parcel constructor reads them back in the same order.
 */
package com.caldabex.android.driver.context

import android.os.Parcel
import android.os.Parcelable

/**
 * User preferences
 */
data class ChannelSettings(
    var offersEnabled: Boolean = false,
    var missionsEnabled: Boolean = false,
    var locationGranted: Boolean = false) : Parcelable {

  @SuppressWarnings("unused")
  constructor(source: Parcel) : this(
      source.readInt() == 1,
      source.readInt() == 1,
      source.readInt() == 1)

  override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
    writeInt((if (offersEnabled) 1 else 0))
    writeInt((if (missionsEnabled) 1 else 0))
    writeInt((if (locationGranted) 1 else 0))
  }

  override fun describeContents(): Int = 0

  /**
   * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable lookup
   * requires.
   */
  @SuppressWarnings("unused")
  companion object CREATOR : Parcelable.Creator<ChannelSettings> {
    override fun createFromParcel(parcel: Parcel): ChannelSettings =
        ChannelSettings(parcel)

    override fun newArray(size: Int): Array<ChannelSettings?> =
        arrayOfNulls(size)
  }
}
