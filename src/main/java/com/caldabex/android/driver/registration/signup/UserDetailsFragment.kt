package com.caldabex.android.driver.registration.signup

import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.FragmentUserDetailsBinding
import com.caldabex.android.driver.registration.BaseBindingFragment
import com.caldabex.android.driver.utils.ViewExtensions

/**
 * Screen responsible for retrieving a user's name and phone number.
 */
class UserDetailsFragment : BaseBindingFragment<FragmentUserDetailsBinding>() {

    override fun getBindingInflater() = FragmentUserDetailsBinding::inflate

    override fun setupViews() {
        ViewExtensions.clearErrorsOnTextChange(binding.firstNameInput, binding.lastNameInput, binding.phoneInput)

        binding.nextButton.setOnClickListener { submitPhoneNumber() }
        // Links the country picker to the phone field so the full number carries the selected
        // country code.
        binding.ccpPhone.registerCarrierNumberEditText(binding.phoneInput.editText)

        viewModel.form.observe(requireActivity()) {
            binding.model = it.user
            // A stored number is restored only when non-empty; otherwise the picker keeps its
            // current country.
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

        // validateFields() is evaluated first so its checks always run, even when the phone number
        // is invalid.
        if (validateFields() && result) {
            viewModel.beginAccount()
        }

    }

    private fun validateFields(): Boolean {
        var result: Boolean
        val model = binding.model!!

        // Empty fields clear their error and fail silently. The result starts from the first name
        // and is only lowered afterwards.
        when {
            model.firstName.isEmpty() -> {
                ViewExtensions.clearInputError(binding.firstNameInput)
                result = false
            }
            else -> result = true
        }

        when {
            model.lastName.isEmpty() -> {
                ViewExtensions.clearInputError(binding.lastNameInput)
                result = false
            }
            else -> {
            }
        }

        when {
            binding.phoneInput.editText?.text.isNullOrEmpty() -> {
                ViewExtensions.clearInputError(binding.phoneInput)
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
