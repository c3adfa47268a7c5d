/*
 * Gson deserializer for Joda LocalDateTime that hands each call to a new gson-jodatime
 * LocalDateTimeConverter. ADAPTER is the shared instance registered with Gson, and T is unused.
 */
package com.caldabex.android.driver.utils

import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.LocalDateTime
import java.lang.reflect.Type

internal class LocalDateTimeAdapter<T> : JsonDeserializer<LocalDateTime> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalDateTime {
        return LocalDateTimeConverter().deserialize(json, type, context)
    }

    companion object {
        val ADAPTER = LocalDateTimeAdapter<Any>()
    }
}
