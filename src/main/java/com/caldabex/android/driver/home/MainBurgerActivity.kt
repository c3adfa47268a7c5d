/*
 * Hosts the signed-in driver's main screen: a navigation drawer whose items either swap top-level
 * fragments in a single container or launch separate activities. On creation it sends users with
 * no stored user to the brand screen and users still in onboarding to onboarding. Otherwise it
 * inflates the layout, installs the toolbar and drawer, and shows a first fragment chosen by role.
 * Fragments are looked up by tag; showFragment reuses one already on the back stack or adds a new
 * one, then adjusts the toolbar. The blocked-account flag survives recreation through the
 * saved-instance bundle.
 */
package com.caldabex.android.driver.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ActivityMainBurgerBinding
import com.caldabex.android.driver.binding.MissionsFilterBinding
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.dashboard.DashboardFragment
import com.caldabex.android.driver.drivers.ui.PickDriverFragment
import com.caldabex.android.driver.invoices.InvoicesPaymentsFragment
import com.caldabex.android.driver.mission.pager.MissionsPagerFragment
import com.caldabex.android.driver.profile.ProfileActivity
import com.caldabex.android.driver.proposal.count.ProposalsFragment
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity
import com.caldabex.android.driver.settings.InformationActivity
import com.caldabex.android.driver.settings.SettingsActivity
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.DefaultLanguageDialog
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.view.CtkUserHeaderView
import com.caldabex.android.driver.view.setVisible
import com.google.android.material.navigation.NavigationView
import java.util.Locale

class MainBurgerActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only on the branch of onCreate that does not redirect; every member that reads it,
     * directly or through appBarBinding, relies on that branch having run.
     */
    private lateinit var binding: ActivityMainBurgerBinding

    private val appBarBinding: MissionsFilterBinding
        get() = binding.mainAppBar

    private lateinit var navUsv: CtkUserHeaderView

    /**
     * True once the blocked-account button's action has been run automatically; saved and restored
     * so a recreation does not run it again.
     */
    private var blockedAccountShown: Boolean = false

    /**
     * Main-thread handler for the delayed navigation posted from the drawer; its pending callbacks
     * are dropped in onDestroy.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        // The 250 ms delay lets the drawer finish closing before a fragment transaction or
        // activity start. The guard skips navigation if the activity finished in the meantime, and
        // item ids not listed do nothing.
        navigationHandler.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            when (item.itemId) {
                R.id.nav_dashboard -> openDashboard()
                R.id.nav_drivers -> openDrivers()
                R.id.nav_information -> openInformation()
                R.id.nav_invoices -> openInvoices()
                R.id.nav_missions -> openMissions()
                R.id.nav_proposals -> openProposals()
                R.id.nav_settings -> openSettings()
            }
        }, 250)
        // Returning true tells the NavigationView to show the item as selected.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the user checks, so the saved flag and the widget analytics event are
        // handled even on the redirect paths.
        restoreState(savedInstanceState)

        when {
            !mUserSession.userManager.hasUser() -> { redirectToBrand() }
            else -> {
                // The locale is applied before the theme and layout are set, and before the
                // onboarding redirect.
                applyLocale(mUserSession.user)

                when {
                    mUserSession.isOnboarding -> { openOnboarding() }
                    else -> {
                        setTheme(R.style.DriverTheme)
                        binding = ActivityMainBurgerBinding.inflate(layoutInflater)
                        setContentView(binding.root)

                        // setupAppBar needs binding, so it must follow setContentView; through
                        // setupDrawer it also shows the first fragment.
                        setupAppBar()
                        observeSession()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRAS_BLOCKED_ACCOUNT_SHOWN, blockedAccountShown)
    }

    override fun onDestroy() {
        // Cancels any navigation still pending from the drawer, so no delayed callback starts a
        // transaction after destruction.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Each fragment is added under its tag as both fragment tag and back-stack name, so a later
     * call can pop back to it. For example, with back stack [missions, invoices],
     * showFragment(missions) pops invoices and leaves missions on top. Unknown tags throw
     * IllegalArgumentException.
     */
    fun showFragment(tag: String) {
        // When exists... just pop to this fragment
        val isFragmentPopped = supportFragmentManager.popBackStackImmediate(tag, 0)
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)

        if (!isFragmentPopped && existingFragment == null) {
            val newFragment = when (tag) {
                FRAGMENT_TAG_MISSIONS -> MissionsPagerFragment.newInstance()
                FRAGMENT_TAG_DRIVERS -> PickDriverFragment.create()
                FRAGMENT_TAG_INVOICES -> InvoicesPaymentsFragment.newInstance()
                FRAGMENT_TAG_DASHBOARD -> DashboardFragment.newInstance()
                FRAGMENT_TAG_PROPOSALS -> ProposalsFragment.create()
                else -> throw IllegalArgumentException("No fragment found for tag '$tag'")
            }

            supportFragmentManager.beginTransaction().apply {
                addToBackStack(tag)
                replace(R.id.frames, newFragment, tag)
                // Commits even after state has been saved, which the delayed drawer navigation can
                // reach; such a commit can be lost if the activity is later restored.
                commitAllowingStateLoss()
            }

            updateToolbarForTag(tag)
        } else {
            updateToolbarForTag(tag)
        }
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            hideSpinners()

            // With only the first fragment left, popping would leave an empty container, so the
            // activity finishes instead.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                try {
                    super.onBackPressed()
                } catch (ignored: Exception) {
                    finish()
                }
            }
        }
    }

    private fun restoreState(bundle: Bundle?) {
        bundle?.let {
            blockedAccountShown = it.getBoolean(EXTRAS_BLOCKED_ACCOUNT_SHOWN, false)
        }

        // The intent is read on every creation, including recreation, so the widget event is
        // logged again each time the activity is rebuilt with that intent.
        intent.let {
            when (it.action) {
                ACTION_OPEN_APP -> { firebaseAnalyticsTracker.logEvent(R.string.fa_event_appwidget_open_app) }
            }
        }
    }

    private fun updateSpinnerVisibility(tag: String) {
        // Only hides: missions hides the invoice spinner and invoices hides the missions spinner;
        // this method never shows a spinner.
        when (tag) {
            FRAGMENT_TAG_MISSIONS -> appBarBinding.spinnerInvoices.setVisible(false)
            FRAGMENT_TAG_INVOICES -> appBarBinding.spinnerMissions.setVisible(false)
            else -> hideSpinners()
        }
    }

    private fun updateSearchButton(tag: String) {
        // The search button is shown only on the dashboard.
        val show = when (tag) {
            FRAGMENT_TAG_DASHBOARD -> true
            else -> false
        }

        appBarBinding.searchBtn.setVisible(show)
    }

    private fun updateToolbarForTag(tag: String) {
        updateSpinnerVisibility(tag)
        updateSearchButton(tag)
    }

    private fun hideSpinners() = appBarBinding.run {
        spinnerInvoices.setVisible(false)
        spinnerMissions.setVisible(false)
    }

    private fun openDashboard() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_dashboard_screen)

        showFragment(FRAGMENT_TAG_DASHBOARD)
    }

    private fun openDrivers() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_drivers_screen)

        showFragment(FRAGMENT_TAG_DRIVERS)
    }

    private fun openInformation() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_information_screen)

        startActivity(InformationActivity.createIntent(this))
    }

    private fun openInvoices() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_invoices_screen)

        showFragment(FRAGMENT_TAG_INVOICES)
    }

    private fun openMissions() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_missions_screen)

        showFragment(FRAGMENT_TAG_MISSIONS)
    }

    private fun openProfile() {
        startActivity(ProfileActivity.createIntent(this))
    }

    private fun openProposals() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_bids_screen)

        showFragment(FRAGMENT_TAG_PROPOSALS)
    }

    private fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * A null title clears the action bar title to an empty string rather than keeping the previous
     * one.
     */
    fun setActionBarTitle(@StringRes title: Int?) {
        title?.let {
            supportActionBar?.title = getString(it)
        } ?: run {
            supportActionBar?.title = ""
        }
    }

    private fun setupDrawer() {
        val toggle = object : ActionBarDrawerToggle(this, binding.drawerLayout, appBarBinding.toolbar,
            R.string.all_navigation_drawer_open, R.string.all_navigation_drawer_close) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                this@MainBurgerActivity.hideKeyboard()

                super.onDrawerSlide(drawerView, slideOffset)
            }
        }
        binding.drawerLayout.addDrawerListener(toggle)

        val navigationView = binding.navView
        navigationView.run {
            inflateMenu(
                when {
                    // The mono-driver check comes first, so an authenticated, locked mono driver
                    // gets the regular mono-driver menu, not the blocked one.
                    mUserSession.isAuthenticated && mUserSession.hasMonoDriverRole() -> R.menu.menu_main_nav_mono_driver
                    mUserSession.isAuthenticated && mUserSession.isLocked -> R.menu.menu_main_nav_mono_driver_blocked
                    else -> R.menu.menu_main_nav_driver
                }
            )

            // Uses the same condition as the menu choice and the first fragment below, so the
            // checked item matches what is shown.
            if (mUserSession.isAuthenticated && mUserSession.hasMonoDriverRole()) {
                setCheckedItem(R.id.nav_dashboard)

                menu.findItem(R.id.nav_drivers).run {
                    // In the mono-driver menu, the drivers item is visible only to users who also
                    // hold a dispatcher or dispatcher-driver role.
                    isVisible = mUserSession.hasDispatcherOrDispatcherDriverRole()
                }
            } else {
                setCheckedItem(R.id.nav_missions)
            }
            setNavigationItemSelectedListener(this@MainBurgerActivity)
        }

        // Inflated without a parent and then added as a drawer header; tapping it opens the
        // profile.
        val headerView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null)
        headerView.setOnClickListener { openProfile() }
        navigationView.addHeaderView(headerView)

        bindUserHeader(headerView)

        // Called after the toggle is registered as a drawer listener, so the toolbar icon matches
        // the drawer's current state.
        toggle.syncState()

        if (mUserSession.isAuthenticated && mUserSession.hasMonoDriverRole()) {
            showFragment(FRAGMENT_TAG_DASHBOARD)
        } else {
            showFragment(FRAGMENT_TAG_MISSIONS)
        }
    }

    private fun applyLocale(user: User) {
        // Only the first two characters of the stored locale are used, so "fr_FR" becomes
        // Locale("fr"). With no stored locale, the current one is used.
        val locale = user.locale?.let { Locale(it.take(2)) } ?: LocaleHelper.getCurrentLocale(this)

        // An unsupported locale opens the language picker but is still applied below.
        if (!LocaleHelper.isSupportedLocale(locale)) {
            showLanguagePicker()
        }

        App.instance.setLocale(this@MainBurgerActivity, locale)
    }

    private fun bindUserHeader(headerView: View) {
        navUsv = headerView.findViewById<CtkUserHeaderView>(R.id.nav_usv)!!
        navUsv.setUserName(mUserSession.user.firstname, mUserSession.user.lastname)
        navUsv.company = mUserSession.user.company.name
    }

    private fun setupAppBar() {
        setSupportActionBar(appBarBinding.toolbar)
        setupDrawer()

        // For a locked account the button is shown on every creation, but its action is triggered
        // automatically only once across recreations.
        if (mUserSession.isLocked) {
            if (!blockedAccountShown) {
                appBarBinding.ctkBlockedAccountBtn.onClick.invoke()
                blockedAccountShown = true
            }
            appBarBinding.ctkBlockedAccountBtn.setVisible(true)
        }
    }

    private fun showOnboardingDialog() {
        val dialog = MessageDialogFragment.newInstance(
            R.string.all_onborading_dialog_title, R.string.all_onboarding_dialoge_message,
            R.string.all_action_later, R.string.all_action_configure)

        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(@StringRes buttonId: Int) {
                // "Configure" opens settings and "later" only logs an event; any other button
                // dismisses the dialog.
                when (buttonId) {
                    R.string.all_action_configure -> {
                        startActivity(Intent(this@MainBurgerActivity, SettingsActivity::class.java))

                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_dialog_configure)
                    }
                    R.string.all_action_later -> { firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_dialog_later) }
                    else -> { dialog.dismiss() }
                }
            }
        })

        dialog.show(supportFragmentManager, "dialog:info_onboarding")

        firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_dialog_displayed)
    }

    private fun showLanguagePicker() {
        DefaultLanguageDialog.create()
            .show(supportFragmentManager, "tag:pick-default-language")
    }

    private fun redirectToBrand() {
        // The session is cleared before the brand screen starts, and finish keeps this activity
        // off the back stack.
        mUserSession.logout()

        startActivity(BrandActivity.createIntent(this))
        finish()
    }

    private fun observeSession() {
        // Passes a callback that opens the onboarding dialog; the session decides when to invoke
        // it.
        mUserSession.redirectIfSettingsMissing {
            showOnboardingDialog()
        }
    }

    private fun openOnboarding() {
        // Finishing keeps back navigation from returning to this activity while onboarding is
        // under way.
        startActivity(OnboardingActivity.createIntent(this, isReturning = true))
        finish()
    }

    companion object {
        private const val EXTRAS_BLOCKED_ACCOUNT_SHOWN = "extras:blocked_account_shown"

        /**
         * Each tag serves as both the fragment tag and the back-stack name in showFragment.
         */
        const val FRAGMENT_TAG_DASHBOARD = "tag:dashboard"
        const val FRAGMENT_TAG_DRIVERS = "tag:drivers"
        const val FRAGMENT_TAG_INVOICES = "tag:invoices"
        const val FRAGMENT_TAG_MISSIONS = "tag:missions"
        const val FRAGMENT_TAG_PROPOSALS = "tag:proposals"

        /**
         * Intent action checked in restoreState to log the widget analytics event.
         */
        private const val ACTION_OPEN_APP = "ctk_widget:open_app_action"

        fun createIntent(context: Context) = Intent(context, MainBurgerActivity::class.java).apply {
            // Clears any existing task, so this activity becomes the root of a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
