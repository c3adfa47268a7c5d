/*
 * Text watcher whose callbacks do nothing; its static removeSpaces deletes every plain space
 * character from a string.
 */
package com.caldabex.android.driver.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class SpaceStrippingWatcher implements TextWatcher {

    public static String removeSpaces(String str) {
        // Returns the same instance when no space is present; tabs and other whitespace are kept.
        if (str.contains(" ")) {
            return str.replace(" ", "");
        } else {
            return str;
        }
    }

    @Override
    public void afterTextChanged(Editable stringVal) {
    }

    @Override
    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
    }

}
