package com.caldabex.android.driver.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.RegistrationBinding
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep
import com.caldabex.android.driver.registration.question.QuestionFragment
import com.caldabex.android.driver.registration.signup.CreateAccountFragment
import com.caldabex.android.driver.registration.signup.UserDetailsFragment
import com.caldabex.android.driver.registration.steps.companyIdentity.CompanyIdentityFragment
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity
import javax.inject.Inject

/**
 * Hosts the registration steps: company identity, one screen per survey question, contact details
 * and account, then hands over to AccountCreatedActivity. Each step after the first is put on the
 * back stack, and Back steps the view model back with it.
 */
class RegistrationActivity : ViewBindingActivity<RegistrationBinding>() {

    @Inject
    lateinit var factory: RegistrationViewModelCreator

    lateinit var componentProvider: RegistrationComponent
        private set

    lateinit var viewModel: RegistrationViewModel
        private set

    override fun createBinding() = RegistrationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, after the saved state is restored and before restored step fragments build
        // their views, which read both.
        componentProvider = (application as App).appComponent.registrationComponent(RegistrationModule())
        componentProvider.inject(this)
        viewModel = ViewModelProvider(this, SavedStateViewModelFactory(factory, this)).get(RegistrationViewModel::class.java)

        viewModel.totalSteps.observe(this) { binding.progressBar.max = it }
        viewModel.displayStepIndex.observe(this) { binding.progressBar.progress = it }
        viewModel.currentStep.observe(this, ::showStep)
        viewModel.currentQuestion.observe(this) { showFragment(QuestionFragment.newInstance(it), it.key) }
        // Questions survive a recreation in the saved state, so they are fetched once.
        if (savedInstanceState == null) viewModel.loadQuestions()
    }

    private fun showStep(step: RegistrationStep) {
        when (step) {
            RegistrationStep.START -> showFragment(CompanyIdentityFragment.create(), TAG_COMPANY_IDENTITY)
            RegistrationStep.CONTACT -> showFragment(UserDetailsFragment(), TAG_USER_DETAILS)
            RegistrationStep.ACCOUNT -> showFragment(CreateAccountFragment(), TAG_CREATE_ACCOUNT)
            RegistrationStep.SUCCESS -> {
                val user = viewModel.form.value!!.user
                startActivity(AccountCreatedActivity.createIntent(this, user.email, user.password))
                finish()
            }
            // Survey screens follow currentQuestion.
            RegistrationStep.SURVEY -> {}
        }
    }

    /**
     * A step already on screen is not added again, so re-emitted values after a recreation or a
     * step back change nothing.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val current = supportFragmentManager.findFragmentById(R.id.onboarding_container)
        if (current?.tag == tag) return
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.onboarding_container, fragment, tag)
            if (current != null) addToBackStack(tag)
        }.commit()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The previous screen is back first, so the step the view model goes back to is
            // already shown.
            supportFragmentManager.popBackStackImmediate()
            viewModel.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val TAG_COMPANY_IDENTITY = "tag:company_identity"
        private const val TAG_USER_DETAILS = "tag:user_details"
        private const val TAG_CREATE_ACCOUNT = "tag:create_account"

        fun createIntent(context: Context) = Intent(context, RegistrationActivity::class.java)
    }
}
