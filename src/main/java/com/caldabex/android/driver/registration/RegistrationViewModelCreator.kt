/*
 * Builds RegistrationViewModel for the saved-state factory. The injected repository, error
 * handler, analytics tracker and phone formatter are held once, and each create call combines them
 * with the SavedStateHandle it receives, so each new ViewModel gets its own handle.
 */
package com.caldabex.android.driver.registration

import androidx.lifecycle.SavedStateHandle
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import javax.inject.Inject

class RegistrationViewModelCreator @Inject constructor(
    private val userRepository: CompanyRepository,
    private val nem: ErrorHandler,
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val phoneFormatter: PhoneNumberFormatter
): ViewModelCreator<RegistrationViewModel> {
    override fun create(handle: SavedStateHandle) =
        RegistrationViewModel(handle, userRepository, nem, firebaseAnalyticsTracker, phoneFormatter)

}
