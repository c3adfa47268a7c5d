/*
 * Collects first name, last name and phone number, validates them and tells the shared view model
 * to begin the account. The form LiveData fills the binding's model and restores a saved phone
 * into ccpPhone. On Next, the view model checks the phone using the number and country code read
 * from ccpPhone, and the other fields are then checked before beginAccount is called.
 */
package com.caldabex.android.driver.registration.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.FragmentUserDetailsBinding
import com.caldabex.android.driver.registration.BaseBindingFragment
import com.caldabex.android.driver.utils.clearErrorsOnTextChange

/**
 * Screen responsible for retrieving a user's name and phone number.
 */
class UserDetailsFragment : BaseBindingFragment<FragmentUserDetailsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserDetailsBinding = FragmentUserDetailsBinding::inflate

    override fun setupViews() {
        clearErrorsOnTextChange(binding.firstNameInput, binding.lastNameInput, binding.phoneInput)

        binding.nextButton.setOnClickListener { submitPhoneNumber() }
        // Registers the phone input's edit text with ccpPhone, which is where fullNumberWithPlus
        // and selectedCountryCode are read on submit.
        binding.ccpPhone.registerCarrierNumberEditText(binding.phoneInput.editText)

        viewModel.form.observe(viewLifecycleOwner) {
            binding.model = it.user
            // An empty saved phone leaves ccpPhone as it is rather than setting a blank number.
            if (it.phone.isNotEmpty()) {
                binding.ccpPhone.setFullNumber(it.phone)
            }
        }
    }

    private fun submitPhoneNumber() {
        var result: Boolean

        val phone = binding.ccpPhone.fullNumberWithPlus
        val countryCode = binding.ccpPhone.selectedCountryCode

        if (!viewModel.isValidPhone(phone, countryCode)) {
            binding.phoneInput.error = context?.getString(R.string.registration_field_invalid_error)
            result = false
        } else {
            result = true
        }

        // validateFields comes first in the && so its checks always run. When the phone input is
        // empty, it clears the invalid-phone error that was just set.
        if (validateFields() && result) {
            viewModel.beginAccount()
        }

    }

    private fun validateFields(): Boolean {
        var result: Boolean
        val model = binding.model!!

        // Empty fields fail without a message: their errors are cleared and result becomes false.
        // A later empty field can only keep it false, never set it back to true.
        when {
            model.firstName.isEmpty() -> {
                binding.firstNameInput.error = null
                result = false
            }
            else -> result = true
        }

        when {
            model.lastName.isEmpty() -> {
                binding.lastNameInput.error = null
                result = false
            }
            else -> {
            }
        }

        when {
            binding.phoneInput.editText?.text.isNullOrEmpty() -> {
                binding.phoneInput.error = null
                result = false
            }
            else -> {
            }
        }
        return result
    }


    companion object {

        fun newInstance(): UserDetailsFragment {
            return UserDetailsFragment()
        }
    }
}
