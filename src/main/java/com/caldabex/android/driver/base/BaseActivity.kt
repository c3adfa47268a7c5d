/*
 * Base for the app's activities: wraps the base context through a locale delegate, injects the
 * analytics tracker and user session in onCreate, forces light mode, and offers keyboard,
 * up-navigation and toolbar helpers. Subclasses must call super.onCreate before touching the
 * injected fields, and need a view with id toolbar for the toolbar helpers to install it.
 */
package com.caldabex.android.driver.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.locale.LocaleDelegate
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    protected var mToolbar: Toolbar? = null

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private val localeDelegate = LocaleDelegate()

    @Inject
    lateinit var mUserSession: UserSession

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so every later use of the base context goes through the wrapper.
        super.attachBaseContext(localeDelegate.wrap(newBase))
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when no editor takes input or no view has focus.
        if (inputMethodManager.isAcceptingText) {
            currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent.inject(this)
        // Reapplied on each activity creation; the mode is app-wide, not per activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                upNav()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        // Paired with recreateIfChanged in onResume: the delegate is refreshed on each pause and
        // consulted with this activity on the next resume.
        localeDelegate.refresh()
    }

    override fun onResume() {
        super.onResume()
        localeDelegate.recreateIfChanged(this)
    }

    /**
     * Uses the five-argument overload with the primary colour, home-as-up on and no subtitle or
     * icon.
     */
    fun setupPrimaryToolbar(title: String? = "") {
        setupToolbar(
            title,
            null,
            ContextCompat.getColor(this, R.color.primary),
            true,
            null
        )
    }

    fun setupToolbar(
        title: String? = "",
        color: Int? = null,
        enableHomeAsUp: Boolean = true
    ) {
        // Unlike the five-argument overload, an omitted color here is null, so no background is
        // set.
        setupToolbar(title, null, color, enableHomeAsUp, null)
    }

    protected fun upNav() {
        // With no parent declared the up button acts like back; when the parent needs a new task,
        // a stack ending in the parent is started; otherwise back is used too.
        val goToParentIntent = NavUtils.getParentActivityIntent(this)
        if (goToParentIntent == null) {
            onBackPressed()
            return
        }

        if (NavUtils.shouldUpRecreateTask(this, goToParentIntent)) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(goToParentIntent)
                .startActivities()
        } else {
            onBackPressed()
        }
    }

    fun setupToolbar(
        title: String? = "",
        subtitle: String? = null,
        color: Int? = ContextCompat.getColor(this, R.color.primary),
        enableHomeAsUp: Boolean = true,
        @DrawableRes icon: Int? = null
    ) {
        // If the layout lacks a toolbar view, the existing support action bar, if any, is
        // configured instead.
        mToolbar = findViewById(R.id.toolbar)
        mToolbar?.let {
            setSupportActionBar(it)
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(enableHomeAsUp)
            setDisplayShowHomeEnabled(enableHomeAsUp)
            // A null title or subtitle keeps the current text; an empty string sets it to empty.
            title?.let { setTitle(it) }
            subtitle?.let { setSubtitle(it) }
            color?.let {
                setBackgroundDrawable(ColorDrawable(it))
                mToolbar?.navigationIcon?.let { drawable ->
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this@BaseActivity, R.color.white))
                }
            }
            // Set after the tint above, so a custom icon is left untinted by this call.
            icon?.let {
                mToolbar?.setNavigationIcon(it)
            }
        }
    }

    companion object {

        const val EXTRA_PREFIX = "com.example.android.travel.extra."
    }
}
