/*
 * Maps the device's default language to the country picker's display language: French, German or
 * Spanish when the language code matches, and English for every other language.
 */
package com.caldabex.android.driver.utils;

import com.hbb20.CountryCodePicker;

public class LocaleCountryResolver {
    public static CountryCodePicker.Language getDefaultCountryLanguage() {
        String currentLocal = java.util.Locale.getDefault().getLanguage();
        if (currentLocal.equals(java.util.Locale.FRENCH.getLanguage())) {
            return CountryCodePicker.Language.FRENCH;
        } else if (currentLocal.equals(java.util.Locale.GERMAN.getLanguage())) {
            return CountryCodePicker.Language.GERMAN;
        } else if (currentLocal.equals("es")) {
            return CountryCodePicker.Language.SPANISH;
        }
        return CountryCodePicker.Language.ENGLISH;
    }
}
