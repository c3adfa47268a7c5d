/*
 * Lets a Kotlin function with Gson's deserialize signature act as a JsonDeserializer, passing
 * element, target type and context straight through and returning its result.
 */
package com.caldabex.android.driver.di.factory

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class JsonDeserializerAdapter<T>(
    private val deserializer: (JsonElement?, Type, JsonDeserializationContext) -> T
) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): T
            = deserializer.invoke(json, typeOfT, context)
}
