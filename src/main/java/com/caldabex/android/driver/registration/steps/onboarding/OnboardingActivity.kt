/*
 * Runs the driver onboarding screen. On create it injects a presenter from the session component,
 * attaches itself as that presenter's view and asks it to load the company's documents. The
 * presenter answers through the view callbacks, which put in either the document-upload fragment
 * or the country fragment shown once no required document is pending. Only after that second
 * fragment is built does pull-to-refresh turn on, and each refresh asks the presenter to check
 * account status, which may lead to the home screen. Back and the logout menu item both open a
 * confirmation dialog whose disconnect button logs out and moves to the brand screen.
 */
package com.caldabex.android.driver.registration.steps.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityOnboardingBinding
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.home.BrandActivity
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryFragment
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsFragment
import javax.inject.Inject

class OnboardingActivity : ViewBindingActivity<ActivityOnboardingBinding>(), OnboardingView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the launch intent in onCreate; when true, fragment swaps in showFragment skip the
     * slide animations.
     */
    private var isReturning: Boolean = false

    @Inject
    lateinit var presenter: OnboardingPresenter

    private val logoutDialogTag = "dialog_tag:logout"
    /**
     * Filled by showDocuments and passed to UploadDocumentsFragment when that fragment is first
     * built; each showDocuments call appends to it.
     */
    private val documents = ArrayList<Document>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).sessionComponent!!.getOnboardingPresenter(
            OnboardingModule()
        ).inject(this)
        presenter.attachView(this)
        // Falls back to false when the intent carries no such extra.
        isReturning = intent.getBooleanExtra(EXTRA_IS_RETURNING, false)
        setupToolbar("", "", color = ContextCompat.getColor(this, R.color.dark_bg), enableHomeAsUp = false)
        setupSwipeRefresh()
        // Comes after setupSwipeRefresh so the layout that setLoading drives is already
        // configured.
        presenter.loadDocuments()
    }

    override fun createBinding(): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(layoutInflater)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.apply {
            // Kept disabled while documents are pending and enabled only when the success fragment
            // is first built in showFragment.
            isEnabled = false
            isRefreshing = false
            setOnRefreshListener(this@OnboardingActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_onboarding, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // detach drops the view reference and disposes pending requests, so late results never
        // reach this destroyed activity.
        presenter.detach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            logout()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() = presenter.checkStatus()

    override fun showDocuments(documents: List<Document>) {
        // Appends rather than replaces.
        this.documents.addAll(documents)
        showFragment(FRAGMENT_TAG_UPLOAD_REGISTRATION_DOCUMENTS)
    }

    override fun showRegistrationSuccess() {
        showFragment(FRAGMENT_TAG_REGISTRATION_SUCCESS)
    }

    override fun setLoading(active: Boolean) = binding.swipeRefreshLayout.setRefreshing(active)

    override fun navigateToHome() = startActivity(MainBurgerActivity.createIntent(this))

    /**
     * finish runs inside also, right after the intent is built and before startActivity.
     * navigateToHome does not finish this activity.
     */
    override fun navigateToBrand() = startActivity(BrandActivity.createIntent(this).also { finish() })

    /**
     * Back never pops the fragment back stack; it always opens the logout confirmation instead.
     */
    override fun onBackPressed() = logout()

    fun showFragment(tag: String) {
        // An existing fragment with this tag is reused. Only a new one logs its analytics event,
        // and for the success tag it also enables refresh.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: when (tag) {
            FRAGMENT_TAG_UPLOAD_REGISTRATION_DOCUMENTS -> {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_registration_form_documents_to_upload)
                UploadDocumentsFragment.newInstance(documents)
            }
            FRAGMENT_TAG_REGISTRATION_SUCCESS -> {
                binding.swipeRefreshLayout.isEnabled = true
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_registration_form_documents_uploaded)
                CountryFragment.newInstance()
            }
            else -> throw IllegalArgumentException("No fragment found for tag '$tag'")
        }

        // Presenter callbacks can arrive while the activity is finishing. commitAllowingStateLoss
        // lets the transaction go through even after state has been saved, where a plain commit
        // would throw.
        if (!isFinishing && !isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                if (!isReturning) {
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                }
                replace(R.id.fragments, fragment, tag)
                // Each swap is pushed under its own tag, so the same tag can be found again
                // through findFragmentByTag.
                addToBackStack(tag)
            }.commitAllowingStateLoss()
        }
    }

    private fun logout() {
        TitleMessageDialogFragment.newInstance(
            getString(R.string.profile_logout_dialog_title),
            getString(R.string.profile_logout_dialog_content_offline),
            R.string.profile_logout_dialog_action_disconnect,
            R.string.all_action_cancel
        ).apply {
            setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
                override fun onButtonClick(buttonId: Int) {
                    when (buttonId) {
                        // Only the disconnect button acts; any other button id, such as cancel,
                        // does nothing here.
                        R.string.profile_logout_dialog_action_disconnect -> presenter.logout()
                    }
                }
            })
            setVerticalButtons(true)
            show(supportFragmentManager, logoutDialogTag)
        }
    }

    companion object Navigator {
        private const val EXTRA_IS_RETURNING = "extra:is_returning"
        private const val FRAGMENT_TAG_UPLOAD_REGISTRATION_DOCUMENTS = "tag:upload_registration_documents"
        private const val FRAGMENT_TAG_REGISTRATION_SUCCESS = "tag:registration_success"

        /**
         * NEW_TASK together with CLEAR_TASK clears the current task, so onboarding becomes its
         * root and earlier screens are gone.
         */
        fun createIntent(context: Context, isReturning: Boolean): Intent {
            return Intent(context, OnboardingActivity::class.java)
                .putExtra(EXTRA_IS_RETURNING, isReturning)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
        }
    }
}
