/*
 * Stores a chosen language and country in private preferences and applies them to a Context. On
 * Android N and later it builds a new configuration context; on older versions it updates the
 * existing resources in place. setLocale always persists the locale and sets the JVM default
 * first, so the saved and default locales agree afterwards. restart relaunches an entry activity,
 * and the instance method clear wipes the stored choice.
 */
package com.caldabex.android.driver.locale

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import com.caldabex.android.driver.home.BrandActivity
import com.caldabex.android.driver.home.MainBurgerActivity
import java.util.Locale

class LocaleHelper(private val context: Context) {

    companion object {
        private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
        private const val SELECTED_COUNTRY = "Locale.Helper.Selected.Country"

        private val SUPPORTED_LOCALES = arrayListOf(Locale("fr"), Locale("en"), Locale("pl"))

        val supportedLocales: ArrayList<Locale>
            get() = SUPPORTED_LOCALES

        private fun createPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
        }

        fun getCurrentLocale(context: Context): Locale {
            return getSavedLocale(context)
        }

        fun isSupportedLocale(locale: Locale): Boolean {
            // Only the language is compared, so Locale("en", "GB") counts as supported through
            // Locale("en").
            return supportedLocales.any { locale.language == it.language }
        }

        /**
         * With nothing saved yet, each part falls back to the current JVM default, giving language
         * "fr" and country "FR" when the default is fr_FR.
         */
        private fun getSavedLocale(context: Context): Locale {
            val preferences = createPreferences(context)

            val language =
                preferences.getString(SELECTED_LANGUAGE, Locale.getDefault().language)!!
            val country =
                preferences.getString(SELECTED_COUNTRY, Locale.getDefault().country)!!

            return Locale(language, country)
        }

        fun wrap(context: Context): Context {
            // setLocale writes the saved locale back, so each wrap rewrites the same preference
            // values.
            return setLocale(context, getSavedLocale(context))
        }

        fun restart(context: Context) {
            // The clear-task and new-task flags are chained onto the MainBurgerActivity intent
            // only; a BrandActivity context gets its own intent without them.
            val intent = when (context) {
                is BrandActivity -> BrandActivity.createIntent(context)
                else -> MainBurgerActivity.createIntent(context)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.applicationContext.startActivity(intent)
        }

        private fun persistLocale(context: Context, locale: Locale) {
            createPreferences(context)
                .edit()
                .putString(SELECTED_LANGUAGE, locale.language)
                .putString(SELECTED_COUNTRY, locale.country)
                .apply()
        }

        fun setLocale(context: Context, locale: Locale): Context {
            persistLocale(context, locale)

            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    createConfigurationContext(context, locale)
                }
                else -> updateResourcesLegacy(context, locale)
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun createConfigurationContext(context: Context, locale: Locale): Context {
            Locale.setDefault(locale)

            // A fresh Configuration carries only the locale and layout direction;
            // createConfigurationContext returns a new context and leaves the original untouched.
            val configuration = Configuration()
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)

            return context.createConfigurationContext(configuration)
        }

        private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
            Locale.setDefault(locale)

            val resources = context.resources
            // Mutates the resources' own configuration object, so the passed context itself
            // changes and is returned.
            val configuration = resources.configuration
            configuration.locale = locale
            configuration.setLayoutDirection(locale)

            resources.updateConfiguration(configuration, resources.displayMetrics)

            return context
        }

    }

    fun clear() {
        createPreferences(context)
            .edit()
            .clear()
            .apply()
    }
}
