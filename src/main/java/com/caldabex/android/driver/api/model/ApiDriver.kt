package com.caldabex.android.driver.api.model

import com.caldabex.android.driver.offer.Driver
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ApiDriver(
    @SerializedName("state") val state: Driver.DriverState?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("first_name") val firstname: String,
    @SerializedName("last_name") val lastname: String,
    @SerializedName("email") val email: String?,
    @SerializedName("location") val location: ApiLocation?
) {
    /**
     * A position with the time it was last updated, converted one to one with Driver.Location; lat
     * and lng pass through unchanged.
     */
    data class ApiLocation(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lng") val lng: Double,
        @SerializedName("updated_at") val updatedAt: DateTime
    ) {
        fun toDomain(): Driver.Location =
            Driver.Location(lat, lng, updatedAt)

        companion object {
            fun fromDomain(location: Driver.Location): ApiLocation = with(location) {
                return ApiLocation(lat, lng, updatedAt)
            }
        }
    }

    /**
     * A missing location stays null instead of making the conversion fail.
     */
    fun toDomain(): Driver =
        Driver(state, phone, uuid, firstname, lastname, email, location?.toDomain())

    companion object {
        fun fromDomain(driver: Driver): ApiDriver = with(driver) {
            return ApiDriver(
                state = state,
                phone = phone,
                uuid = uuid,
                firstname = firstname,
                lastname = lastname,
                email = email,
                location = location?.let { ApiLocation.fromDomain(it) }
            )
        }
    }
}
