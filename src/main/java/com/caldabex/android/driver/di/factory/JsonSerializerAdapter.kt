/*
 * Lets a Kotlin function with Gson's serialize signature act as a JsonSerializer, forwarding
 * value, declared type and context unchanged and returning the element it builds.
 */
package com.caldabex.android.driver.di.factory

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class JsonSerializerAdapter<T>(
    private val serializer: (T, Type, JsonSerializationContext) -> JsonElement
) : JsonSerializer<T> {
    override fun serialize(o: T, type: Type, context: JsonSerializationContext): JsonElement
            = serializer.invoke(o, type, context)
}
