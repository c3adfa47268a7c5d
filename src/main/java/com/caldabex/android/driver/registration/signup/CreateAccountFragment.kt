/*
 * Collects the email, password and confirmation for registration and checks them along with two
 * required checkboxes. Only when all of these pass does it ask the shared view model to submit the
 * form. The view model's form LiveData fills the binding's model, and the validators read the
 * email and password from that model, so a form must have been delivered before the submit button
 * is pressed. Submit state updates drive the disabled swipe refresh spinner, and the terms text is
 * built as a tappable span that opens a web page.
 */
package com.caldabex.android.driver.registration.signup

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.FragmentCreateAccountBinding
import com.caldabex.android.driver.registration.BaseBindingFragment
import com.caldabex.android.driver.registration.model.Result
import com.caldabex.android.driver.utils.clearErrorsOnTextChange
import com.caldabex.android.driver.utils.showInputError
import com.caldabex.android.driver.view.bounce
import com.caldabex.android.driver.web.WebViewActivity

/**
 * Screen responsible for showing email/password creation fields of the registration.
 */
class CreateAccountFragment : BaseBindingFragment<FragmentCreateAccountBinding>(), View.OnClickListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreateAccountBinding = FragmentCreateAccountBinding::inflate

    override fun setupViews() {
        clearErrorsOnTextChange(
                binding.emailInput, binding.passwordInput, binding.confirmPasswordInput)

        binding.submitButton.setOnClickListener {
            // validateForm shows per-field errors as it runs, so a press with bad input marks the
            // fields and sends nothing.
            if(validateForm(binding)) {
                viewModel.submitForm()
            }
        }

        // The refresh layout only shows the loading state.
        binding.swipeRefreshLayout.isEnabled = false

        viewModel.form.observe(viewLifecycleOwner) {
            binding.model = it.user
        }

        // Only Result.Loading updates the spinner; any other Result leaves isRefreshing unchanged.
        viewModel.submitStateLiveData.observe(this) {
            if (it is Result.Loading) {
                binding.swipeRefreshLayout.isRefreshing = it.isLoading.loading
            }
        }

        setupTermsOfService()
    }

    override fun onClick(view: View) {
        when (view) {
            binding.conditionsCheckbox, binding.isProfessionalCheckbox -> {
                val checkBox = view as AppCompatCheckBox
            }
        }
    }

    /**
     * Shows a clickable link for viewing the terms of service.
     */
    private fun setupTermsOfService() {
        val tosString = getString(R.string.authentication_terms_of_service)

        val fullTosTextString: String = getString(R.string.registration_terms_of_service_advisory, tosString)

        // The formatted advisory must contain tosString, and indexOf gives its first occurrence.
        // The span runs up to but not including tosIndexEnd: a start of 12 with a 16-character
        // link text covers 12 to 28.
        val tosIndexStart = fullTosTextString.indexOf(tosString)
        val tosIndexEnd = tosIndexStart + tosString.length

        val ssb = SpannableStringBuilder(fullTosTextString)
        ssb.setSpan(UnderlineSpan(), tosIndexStart, tosIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val openTos = object : ClickableSpan() {
            override fun onClick(view: View) {
                openTermsOfService()
            }
        }

        ssb.setSpan(openTos, tosIndexStart, tosIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan; without it the
        // link text is only underlined.
        binding.conditionsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.conditionsTv.text = ssb
    }

    /**
     * Redirects the user to the terms of service web page.
     */
    private fun openTermsOfService() {
        val toc = WebViewActivity.newIntent(
                requireContext(),
                getString(R.string.site_url_tos),
                getString(R.string.help_title_terms))
        startActivity(toc)
    }


    private fun validateEmail(binding: FragmentCreateAccountBinding): Boolean {
        val model = binding.model!!

        when {
            // An empty email clears any shown error but still fails validation, so a blank field
            // blocks submission without a message.
            model.email.isEmpty() -> binding.emailInput.error = null
            !viewModel.isValidEmail(model.email) ->
                binding.emailInput.showInputError(R.string.registration_email_error)
            else -> return true
        }

        return false
    }

    /**
     * Ensure all fields are properly provided before submitting the form.
     */
    private fun validateForm(binding: FragmentCreateAccountBinding): Boolean {
        var result = validateEmail(binding)

        // validatePasswords is called before the && so it always runs and shows its errors, even
        // when the email already failed.
        result = validatePasswords(binding) && result

        // Unchecked boxes get no text error; the bounce animation is the only cue.
        if (!binding.conditionsCheckbox.isChecked) {
            result = false
            binding.conditionsTv.bounce()
            binding.conditionsCheckbox.bounce()
        }

        if (!binding.isProfessionalCheckbox.isChecked) {
            result = false
            binding.isProfessionalCheckbox.bounce()
        }
        return result
    }

    private fun validatePasswords(binding: FragmentCreateAccountBinding): Boolean {
        var result: Boolean

        val model = binding.model!!
        val password = model.password
        val confirm = binding.confirmPasswordInput.editText?.text.toString()

        when {
            password.isEmpty() -> {
                binding.passwordInput.error = null
                result = false
            }
            // Passwords under six characters fail, so "abc" shows the length error even when the
            // confirmation matches.
            password.length < 6 -> {
                binding.passwordInput.showInputError(R.string.registration_password_error)
                result = false
            }
            else -> {
                result = true
            }
        }

        when {
            // The confirmation check can only lower the result. An empty or mismatched
            // confirmation returns false, and a match returns whatever the password check decided.
            confirm.isEmpty() -> binding.confirmPasswordInput.error = null
            password != confirm -> {
                binding.confirmPasswordInput.showInputError(R.string.registration_pasword_mismatch_error)
            }
            else -> {
                return result
            }
        }

        return false
    }

    companion object {

        fun newInstance(): CreateAccountFragment {
            return CreateAccountFragment()
        }
    }
}
