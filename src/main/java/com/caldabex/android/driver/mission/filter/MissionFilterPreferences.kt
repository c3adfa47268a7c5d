/*
 * Saves the chosen mission filters in a private SharedPreferences file as a string set of enum
 * ordinals, and reads them back into a list.
 */
package com.caldabex.android.driver.mission.filter

import android.content.Context

class MissionFilterPreferences(context: Context) {

    companion object {
        private const val prefs_filters = "pref:missionlist-filter"
        private const val key_filters = "key:filters"
    }

    private val prefs = context.getSharedPreferences(prefs_filters, Context.MODE_PRIVATE)

    fun clear() = prefs.edit().clear().apply()

    fun load(): List<MissionFilter> {
        val filters = mutableListOf<MissionFilter>()
        prefs.getStringSet(key_filters, null)?.forEach {
            // Each stored string is read back as an ordinal, so saved values stay correct only
            // while the MissionFilter constants keep their order.
            filters.add(MissionFilter.values()[it.toInt()])
        }
        return filters
    }

    fun save(filters: List<MissionFilter>) {
        val stringSet = mutableSetOf<String>()
        filters.forEach { stringSet.add(it.ordinal.toString()) }
        prefs.edit().putStringSet(key_filters, stringSet).apply()
    }
}
