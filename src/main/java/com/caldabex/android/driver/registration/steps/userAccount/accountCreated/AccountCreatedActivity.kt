/*
 * Screen shown after a user account is created, with a button that logs in using the new
 * credentials. The email and password arrive as intent extras set by createIntent, and a click
 * passes them to the presenter. The presenter toggles setLoading around the request and calls
 * openOnboarding on success.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.AccountCreatedBinding
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.home.BrandActivity
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity
import javax.inject.Inject

class AccountCreatedActivity :
    ViewBindingActivity<AccountCreatedBinding>(),
    AccountCreatedView {

    companion object LAUNCHER {

        private const val EXTRA_EMAIL = "extra:user_email"
        private const val EXTRA_PASSWORD = "extra:user_password"
        private const val LOADER_TAG = "tag:loader"

        /**
         * Builds an intent to this activity.
         * @param context: current context
         */
        fun createIntent(context: Context, login: String, secret: String): Intent =
            Intent(context, AccountCreatedActivity::class.java).also {
                it.putExtra(EXTRA_EMAIL, login)
                it.putExtra(EXTRA_PASSWORD, secret)
                // Clears the current task and starts this activity as the root of a new one, so
                // earlier screens leave the back stack.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }

    @Inject
    lateinit var presenter: AccountCreatedPresenter

    private lateinit var loader: ProgressDialogFragment

    override fun createBinding() = AccountCreatedBinding.inflate(layoutInflater)

    override fun setLoading(active: Boolean) {
        if (active) {
            // A loader already added to the fragment manager is only shown again; otherwise it is
            // shown as a dialog under LOADER_TAG.
            if (loader.isAdded) {
                supportFragmentManager.beginTransaction().show(loader).commit()
            } else {
                loader.show(supportFragmentManager, LOADER_TAG)
            }
        } else {
            // Allowing state loss lets the loader be hidden even when the request ends after the
            // activity has saved its state.
            loader.dismissAllowingStateLoss()
        }
    }

    override fun openOnboarding() {
        startActivity(OnboardingActivity.createIntent(this, false))
        finish()
    }

    override fun onBackPressed() {
        // When the screen was launched through createIntent, the task holds nothing below it, so
        // back opens BrandActivity and closes this screen.
        startActivity(BrandActivity.createIntent(this))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject dependencies
        (application as App).appComponent.accountCreatedComponent(AccountCreatedModule()).inject(this)
        presenter.attach(this)

        // Missing extras become empty strings, which are still passed to logIn.
        val login = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        val secret = intent.getStringExtra(EXTRA_PASSWORD) ?: ""
        binding.accessAccountButton.setOnClickListener { presenter.logIn(login, secret) }

        (supportFragmentManager.findFragmentByTag(LOADER_TAG) as? ProgressDialogFragment)?.dismissAllowingStateLoss()
        // Any loader restored by tag after recreation is dismissed above, because this fresh
        // instance replaces the reference that setLoading uses.
        loader = ProgressDialogFragment.newInstance(null, getString(R.string.all_please_wait_loader))
            .also { it.isCancelable = false }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }
}
