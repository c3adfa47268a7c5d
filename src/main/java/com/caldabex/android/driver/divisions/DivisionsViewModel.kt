/*
 * Holds one country's divisions and publishes how many are selected as LiveData. The count is
 * recomputed after each change made through its methods or through refreshCount.
 */
package com.caldabex.android.driver.divisions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.Division

class DivisionsViewModel(
        val country: Country
) : ViewModel() {

    private var selectedCountLiveData = MutableLiveData<Int>()

    init {
        // Set at construction, so the first observer gets a count at once.
        selectedCountLiveData.value = countSelected()
    }

    val selectedCount: LiveData<Int>
        get() = selectedCountLiveData

    private fun countSelected(): Int {
        return country
                .divisions
                .filter { it.selected }
                .count()
    }

    private fun setSelected(division: Division, selected: Boolean) {
        // Every division sharing the code is updated, not only the instance passed in.
        country.divisions.filter { it.code == division.code }.forEach { it.selected = selected }
        selectedCountLiveData.value = countSelected()
    }

    fun refreshCount() {
        selectedCountLiveData.value = countSelected()
    }

    fun toggleSelection(division: Division) {
        // Writes back the flag already on the passed division, so the caller must have set it
        // first.
        setSelected(division, division.selected)
    }

    fun deselect(division: Division) {
        setSelected(division, false)
    }

    fun select(division: Division) {
        setSelected(division, true)
    }
}
