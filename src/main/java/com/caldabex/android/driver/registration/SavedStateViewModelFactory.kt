/*
 * Adapts a ViewModelCreator to the AndroidX saved-state factory: the base class supplies a
 * SavedStateHandle tied to the owner's registry, and create passes it on to the creator, ignoring
 * key and modelClass.
 */
package com.caldabex.android.driver.registration

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelCreator<V>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return viewModelFactory.create(handle) as T
    }

}
