/*
 * Models the signed-in user and their companies, mapped from JSON field names by @SerializedName
 * and passed between Android components as Parcelables. User and Company each write their fields
 * to a Parcel in a fixed order and read them back in that same order in a secondary constructor.
 * CREATOR objects expose those constructors to the framework. Derived properties pick the first
 * company, parse the registration year and join first and last name with one space.
 */
package com.caldabex.android.driver.context

import android.os.Parcel
import android.os.Parcelable
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("companies") val companies: List<Company>,
    @SerializedName("phone") val phone: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("first_name") val firstname: String,
    @SerializedName("last_name") val lastname: String,
    @SerializedName("email") val email: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("registered_at") val registrationDateStr: String) : Parcelable {


  // @see this.companies
  val company: Company
    get() = companies[0]

  // registrationDateStr begins with the four-digit year
  val registrationYear: Int
    get() = registrationDateStr.substring(0, 4).toInt()

  val fullName: String
    get() = firstname + " " + lastname

  /**
   * Company parcels store status as its ordinal, so the order of these constants decides which
   * stage an ordinal is read back as.
   */
  @SuppressWarnings("unused")
  enum class AccountStage constructor(val value: String) {
    @SerializedName("onboarding")
    ONBOARDING("onboarding"),
    @SerializedName("enabled")
    ENABLED("enabled"),
    @SerializedName("locked")
    LOCKED("locked");
  }

  class Company(
      @SerializedName("uuid") val uuid: String,
      @SerializedName("name") val name: String,
      @SerializedName("is_shipper") val isShipper: Boolean,
      @SerializedName("is_carrier") val isCarrier: String,
      @SerializedName("roles") val roles: List<DriverRole>,
      @SerializedName("status") val status: AccountStage) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The shipper flag comes back
     * from the 1/0 int and the status from its ordinal. Each !! throws if that string was written
     * as null.
     */
    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt() == 1,
        source.readString()!!,
        ArrayList<DriverRole>().also { source.readList(it,DriverRole::class.java.classLoader) },
        AccountStage.values()[source.readValue(Int::class.java.classLoader) as Int])

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
      writeString(uuid)
      writeString(name)
      writeInt((if (isShipper) 1 else 0))
      writeString(isCarrier)
      writeList(roles)
      writeValue(status.ordinal)
    }

    override fun describeContents(): Int = 0

    @SuppressWarnings("unused")
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Company> = object : Parcelable.Creator<Company> {
        override fun createFromParcel(source: Parcel): Company =
            Company(source)

        override fun newArray(size: Int): Array<Company?> =
            arrayOfNulls(size)
      }
    }
  }

  /**
   * Reads in the same order as User.writeToParcel. Phone, email and locale are nullable and read
   * without !!, while the other strings and the company list throw if absent.
   */
  @SuppressWarnings("unused")
  constructor(source: Parcel) : this(
      source.createTypedArrayList(Company.CREATOR)!!,
      source.readString(),
      source.readString()!!,
      source.readString()!!,
      source.readString()!!,
      source.readString(),
      source.readString(),
      source.readString()!!)

  override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
    // Pairs with createTypedArrayList(Company.CREATOR) in the Parcel constructor, and each company
    // is written by Company.writeToParcel.
    writeTypedList(companies)
    writeString(phone)
    writeString(uuid)
    writeString(firstname)
    writeString(lastname)
    writeString(email)
    writeString(locale)
    writeString(registrationDateStr)
  }

  override fun describeContents(): Int = 0

  @SuppressWarnings("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
      override fun createFromParcel(source: Parcel): User =
          User(source)

      override fun newArray(size: Int): Array<User?> =
          arrayOfNulls(size)
    }
  }
}
