/*
 * Screen for picking the app language. It fills LanguageAdapter with the supported locales and
 * preselects the one matching the device default. It shows the save button only after the user
 * taps a row. Saving first sends the language code to the server. Only on success does it apply
 * the locale locally, update the logged-in user and restart the main screen in a fresh task. On
 * failure it shows a toast.
 */
package com.caldabex.android.driver.language

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityLanguageSettingBinding
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.api.ApiPutLocaleBody
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.showShortToast
import com.caldabex.android.driver.view.setVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class LanguageSettingActivity : ViewBindingActivity<ActivityLanguageSettingBinding>(), LanguageAdapter.OnLanguageSelectedListener {

    private val languageAdapter = LanguageAdapter()
    /**
     * The in-flight locale update request, disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var service: ApiService2
    @Inject
    lateinit var userManager: UserManager


    override fun createBinding() = ActivityLanguageSettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The session component must exist here; the `!!` throws if it is null.
        val component = (application as App).sessionComponent!!
        component.injectLanguageSettings(this)

        setupPrimaryToolbar(getString(R.string.languagesetting_title))
        setupViews()

        firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_language)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. Because it reselects the row matching the default locale, a tap
        // made before the activity was stopped is replaced when the user returns.
        languageAdapter.selectLanguage(Locale.getDefault())
    }

    /**
     * The button first appears on a tap. This is what lets saveLanguage assume a selection exists.
     */
    override fun onLanguageSelected() {
        if (completedFab.isOrWillBeHidden) {
            completedFab.show()
        }
        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_settings_choose_language, null)
    }

    private fun setupViews() {
        // Hidden at first, because selectLanguage in onStart does not call the listener.
        completedFab.setVisible(false)
        completedFab.setOnClickListener {
            saveLanguage()
        }

        languageAdapter.listener = this
        languageAdapter.setLocales(LocaleHelper.supportedLocales)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = languageAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    private fun saveLanguage() {
        // Non-null because the button only becomes visible after a row tap sets a selection.
        val locale = languageAdapter.getSelectedLocale()!!
        // Keeps only the language code, dropping country and variant. For example, Locale("pt",
        // "BR") becomes Locale("pt").
        val savedLocale = Locale(locale.language)

        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_settings_update_language, null)

        // The network call runs on the io scheduler and its result is handled on the main thread.
        // The locale is applied only after the server accepts it.
        disposable = service.updateLocale(ApiPutLocaleBody(savedLocale.language))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyLocale(savedLocale) },
                { showUpdateError() }
            )
    }

    private fun showUpdateError() {
        this.showShortToast(R.string.languagesetting_update_locale_error)
    }

    private fun applyLocale(locale: Locale) {
        LocaleHelper.setLocale(this, locale)

        // The user is read before the login check. It is only written back when logged in, with
        // the plain language code.
        val user = userManager.user
        if (userManager.isLoggedIn) {
            userManager.setUser(user.copy(locale = locale.language))
        }

        restartMainActivity()
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the back stack, so no earlier screen survives with
     * the old locale. finish closes this screen as well.
     */
    private fun restartMainActivity() {
        startActivity(
            MainBurgerActivity.createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    private val completedFab: FloatingActionButton
        get() = binding.completedFab
}
