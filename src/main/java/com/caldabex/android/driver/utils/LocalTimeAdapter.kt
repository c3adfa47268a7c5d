/*
 * Gson deserializer for Joda LocalTime that hands each call to a new gson-jodatime
 * LocalTimeConverter. ADAPTER is the shared instance getGsonWithAdapters registers, and T is
 * unused.
 */
package com.caldabex.android.driver.utils

import com.fatboyindustrial.gsonjodatime.LocalTimeConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.LocalTime
import java.lang.reflect.Type

internal class LocalTimeAdapter<T> : JsonDeserializer<LocalTime> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalTime {
        return LocalTimeConverter().deserialize(json, type, context)
    }

    companion object {
        val ADAPTER = LocalTimeAdapter<Any>()
    }
}
