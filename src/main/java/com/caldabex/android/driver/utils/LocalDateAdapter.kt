/*
 * Gson deserializer that parses a JSON string into a Joda LocalDate with LocalDate.parse.
 * Malformed or non-string input throws, and T is unused.
 */
package com.caldabex.android.driver.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.LocalDate
import java.lang.reflect.Type

internal class LocalDateAdapter<T> : JsonDeserializer<LocalDate> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalDate {
        return LocalDate.parse(json.asString)
    }

    companion object {
        val ADAPTER = LocalDateAdapter<Any>()
    }
}
