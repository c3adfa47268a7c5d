/*
 * Sets up the application process: builds the app-wide Dagger graph, registers the location job
 * creator, injects its own fields and then checks any stored session by refreshing the user
 * profile. onCreate runs these steps in a fixed order. The graph must exist before jobs are
 * scheduled and before injection, and the injected userSession must exist before any session, FCM
 * or Smartlook step runs. A per-login sessionComponent is built when a valid session is found or a
 * login happens. It is cleared on logout or when the session expires. The base context is wrapped
 * with a locale, and the locale is reapplied on configuration changes.
 */
package com.caldabex.android.driver

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.LocationJobController
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.component.AppComponent
import com.caldabex.android.driver.component.ContextComponentImpl
import com.caldabex.android.driver.component.DaggerAppComponent
import com.caldabex.android.driver.di.component.DaggerFeatureComponent
import com.caldabex.android.driver.component.FeatureComponent
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.di.factory.AppContextModule
import com.caldabex.android.driver.di.factory.AppModule
import com.caldabex.android.driver.di.factory.NetworkModule
import com.caldabex.android.driver.di.factory.UserModule
import com.caldabex.android.driver.home.BrandActivity
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.job.LocationJobFactory
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.locale.LocaleWrapper
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.tracking.ErrorHandler.ErrorCallback
import com.caldabex.android.driver.widget.CtkAppWidgetProvider
import com.evernote.android.job.JobManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.analytics.identify.UserProperties
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import retrofit2.HttpException

class App : Application() {

    /**
     * Reads through the injected userSession, so it can only be used after injectApp has run in
     * onCreate.
     */
    private val user: UserManager
        get() = userSession.userManager

    /**
     * Assigned once in initDependencies; reading it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    /**
     * Holds the per-login graph built on top of appComponent. It is null while logged out, and
     * onLogout and navigateToBrand set it back to null.
     */
    var sessionComponent: FeatureComponent? = null
        private set

    private val localeHelper = LocaleWrapper()

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var settings: LocationJobController

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var ctkService: ApiService2

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private fun registerSessionListener() {
        // Added in onCreate after checkSession, so this listener only handles session changes made
        // from then on.
        userSession.addListener(object : UserSession.SessionListener {

            override fun onLogout() {
                sessionComponent = null
                CtkAppWidgetProvider.broadcastAuthorization(this@App, false)
            }

            override fun onLogin() {
                // Keeps a component that checkSession already built at startup instead of
                // replacing it.
                if (sessionComponent == null) {
                    initUserComponent()
                }
                CtkAppWidgetProvider.broadcastAuthorization(this@App, true)
                registerFcmToken()
                trackUserAnalytics()
            }
        })
    }

    /**
     * Replaces any existing sessionComponent each time it is called.
     */
    fun initUserComponent() {
        sessionComponent = DaggerFeatureComponent
                .builder()
                .appComponent(appComponent)
                .userModule(UserModule(userSession))
                .build()
    }

    private fun registerFcmToken() {
        // Called both at startup and on each login; skipped while logged out or during onboarding.
        if (userSession.isAuthenticated && !userSession.isOnboarding) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {

                override fun onComplete(task: Task<InstanceIdResult>) {
                    // A failed token request is dropped here and not retried.
                    if (!task.isSuccessful) return

                    val fcmToken = task.result?.token

                    // The token is not sent for the named test company or for users with the
                    // dispatcher role. The Crashlytics key is set only when the upload is
                    // attempted.
                    if (fcmToken != null
                        && userSession.user.company.name != "Google Play Store test"
                        && !userSession.hasRole(DriverRole.DISPATCHER)
                    ) {
                        uploadFcmToken(fcmToken)
                        FirebaseCrashlytics.getInstance().setCustomKey("token_fcm", fcmToken)
                    }
                }
            })
        }
    }

    private class FcmTokenAction(fcmToken: String) : Action {

        override fun run() {
            // Nothing to do once the token is sent
        }
    }

    private fun trackUserAnalytics() {
        if (userSession.isAuthenticated) {
            // One setUserRole call per role; an empty role list tracks nothing.
            userSession.settings.roles.forEach { firebaseAnalyticsTracker.setUserRole(userSession.user.uuid, it) }
        }
    }

    fun setLocale(context: Context, locale: Locale) {
        LocaleHelper.setLocale(context, locale)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        // Set before any dependency is built, so code reached from the steps below can already use
        // App.instance.
        instance = this

        initDependencies()
        scheduleJobs(appComponent)
        appComponent.injectApp(this)

        checkSession()
        registerSessionListener()
        registerFcmToken()

        startSmartlookRecording()
    }

    /**
     * Only applies to a logged-in user. A null email is stored as an empty string, and roles[0]
     * expects the company to have at least one role, since an empty list throws.
     */
    private fun setSmartlookUserProperties() {
        if (userSession.userManager.isLoggedIn) {
            val userProps = UserProperties()

            userProps.put(getString(R.string.smartlook_user_uuid), userSession.user.uuid)
            userProps.put(getString(R.string.smartlook_user_fullname), userSession.user.fullName)
            userProps.put(getString(R.string.smartlook_user_email), userSession.user.email ?: "")

            userProps.put(
                getString(R.string.smartlook_user_role),
                userSession.user.company.roles[0].name
            )
            Smartlook.setUserProperties(userProps)

            Smartlook.setUserIdentifier(userSession.user.uuid)
        }
    }

    private fun navigateToBrand() {
        // Logs the session out before opening the brand screen.
        userSession.logout()
        startActivity(BrandActivity.createIntent(this))
        sessionComponent = null
    }

    @SuppressLint("DefaultLocale")
    private fun startSmartlookRecording() {
        // User properties are set before recording starts, so a logged-in session is identified
        // from its start.
        setSmartlookUserProperties()
        Smartlook.setupAndStartRecording(getString(R.string.smartlook_api_key))
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so resources resolve with the locale that LocaleWrapper supplies.
        super.attachBaseContext(localeHelper.wrap(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies that locale, because a configuration change can replace the one set at attach
        // time.
        localeHelper.apply(this)
    }

    private fun openMainScreen() {
        startActivity(MainBurgerActivity.createIntent(this))
    }

    @SuppressLint("CheckResult")
    private fun checkSession() {
        if (!user.isLoggedIn) {
            userSession.logout()
        } else {
            initUserComponent()
            // The token is read before the request and written back after setUser, so the token
            // held when the request began is kept.
            val token = user.tokenV2
            // Skip the refresh for the Play Store test account
            if (userSession.user.company.name == "Google Play Store test") return
            ctkService.getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    this.user.setUser(user)
                    this.user.setToken(token)
                    setCrashlyticsUser(user.fullName)
                    userSession.settings.roles.forEach { firebaseAnalyticsTracker.setUserRole(userSession.user.uuid, it) }
                }, { e ->
                    if (e is HttpException) {
                        // Only HTTP 401 or 403 ends the session; network errors and other codes
                        // leave it unchanged.
                        if (e.code() == 401 || e.code() == 403)
                            navigateToBrand()
                    }
                })
        }
    }

    private fun uploadFcmToken(fcmToken: String) {
        // Runs on the io scheduler with no observeOn, so doOnComplete and doOnError run there. The
        // empty error consumer absorbs failures.
        apiService.sendFcmToken(getString(R.string.fcm_register_type), fcmToken)
            .subscribeOn(Schedulers.io())
            .doOnComplete(FcmTokenAction(fcmToken))
            .doOnError { clearPending() }
            .subscribe({ }, { })
    }

    private fun setCrashlyticsUser(username: String) {
        FirebaseCrashlytics.getInstance().setUserId(username)
        FirebaseCrashlytics.getInstance().setCustomKey("user", userSession.user.toString())
    }

    private fun clearPending() {
        // Nothing to clear after a failed upload
    }

    private fun initDependencies() {
        val contextInjector = ContextComponentImpl.builder()
                .contextModule(AppContextModule(this))
                .build()

        // Passed into AppModule. An expired session logs out to the brand screen, and a locked
        // account opens the main screen.
        val errorCallback = object : ErrorCallback {
            override fun onSessionExpired() {
                navigateToBrand()
            }

            override fun onAccountLocked() {
                openMainScreen()
            }
        }

        appComponent = DaggerAppComponent
                .builder()
                .contextComponent(contextInjector)
                .appModule(AppModule(this, errorCallback))
                .networkModule(NetworkModule(getString(R.string.api_url)))
                .build()
    }

    private fun scheduleJobs(appComponent: AppComponent) {
        // The job creator receives the API service from the freshly built appComponent, which is
        // why this runs before injectApp.
        JobManager.create(this).addJobCreator(LocationJobFactory(appComponent.getApiService()))
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
