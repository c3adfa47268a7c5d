/*
 * Reads the Gson SerializedName value on an enum constant by looking up the public field that has
 * the constant's name.
 */
package com.caldabex.android.driver.utils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EnumSerializedNames {
    @Nullable
    public static <E extends Enum<E>> String getSerializedName(E enumValue) {
        try {
            return enumValue.getClass().getField(enumValue.name()).getAnnotation(SerializedName.class).value();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Reached only after the field lookup throws NoSuchFieldException.
        return null;
    }
}
