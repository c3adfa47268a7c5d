/*
 * Lets ViewModelProvider build a DivisionsViewModel with a Country argument, which default
 * no-argument construction cannot supply.
 */
package com.caldabex.android.driver.divisions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.caldabex.android.driver.geo.Country

class DivisionsViewModelFactory(private val country: Country) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for DivisionsViewModel or its supertypes; any other class throws.
        if (modelClass.isAssignableFrom(DivisionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DivisionsViewModel(country) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
