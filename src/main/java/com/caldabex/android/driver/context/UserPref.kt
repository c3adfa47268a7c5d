package com.caldabex.android.driver.context

import android.os.Parcel
import android.os.Parcelable

/**
 * User preferences
 */
data class UserPref(
    var offerNotificationGranted: Boolean = false,
    var missionNotificationGranted: Boolean = false,
    var locationGranted: Boolean = false) : Parcelable {

  /**
   * Reads must follow writeToParcel order: offer, mission, location, each as 1 or 0.
   */
  @SuppressWarnings("unused")
  constructor(source: Parcel) : this(
      source.readInt() == 1,
      source.readInt() == 1,
      source.readInt() == 1)

  override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
    writeInt((if (offerNotificationGranted) 1 else 0))
    writeInt((if (missionNotificationGranted) 1 else 0))
    writeInt((if (locationGranted) 1 else 0))
  }

  override fun describeContents(): Int = 0

  @SuppressWarnings("unused")
  companion object CREATOR : Parcelable.Creator<UserPref> {
    override fun createFromParcel(parcel: Parcel): UserPref =
        UserPref(parcel)

    override fun newArray(size: Int): Array<UserPref?> =
        arrayOfNulls(size)
  }
}
