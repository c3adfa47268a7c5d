/*
 * Holds the uuid the server returns for a newly created entity, possibly null.
 */
package com.caldabex.android.driver.network.api

import com.google.gson.annotations.SerializedName

data class EntityCreatedResponse(@SerializedName("uuid") val uuid: String?)
