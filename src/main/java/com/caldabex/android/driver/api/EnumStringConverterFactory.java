/*
 * Lets Retrofit send enum-typed request parameters as strings by asking EnumSerializedNames for
 * each constant's serialized name.
 */
package com.caldabex.android.driver.api;

import com.caldabex.android.driver.utils.EnumSerializedNames;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts enum parameters to strings through {@link EnumSerializedNames}.
 */
public class EnumStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && ((Class) type).isEnum()) {
            return value -> EnumSerializedNames.getSerializedName((Enum) value);
        }
        // Returning null tells Retrofit this factory does not handle the type, so non-enum and
        // generic types fall through to other converters.
        return null;
    }
}
