/*
 * Contract for building a ViewModel from a SavedStateHandle, used by SavedStateViewModelFactory.
 */
package com.caldabex.android.driver.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelCreator<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
