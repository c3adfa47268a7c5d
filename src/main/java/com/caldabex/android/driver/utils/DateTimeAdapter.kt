/*
 * Gson deserializer for Joda DateTime that hands each call to a new gson-jodatime
 * DateTimeConverter. ADAPTER is the shared instance that getGsonWithAdapters registers, and T is
 * unused.
 */
package com.caldabex.android.driver.utils

import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.DateTime
import java.lang.reflect.Type

internal class DateTimeAdapter<T> : JsonDeserializer<DateTime> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): DateTime {
        return DateTimeConverter().deserialize(json, type, context)
    }

    companion object {
        val ADAPTER = DateTimeAdapter<Any>()
    }
}
