/*
 * Supplies the app-wide singletons of the graph, using the App and session-expiry callback passed
 * to its constructor and the Context, ApiService and ApiService2 bindings it receives from
 * elsewhere. DeviceManager sits near the root: UserSession, LocationJobController and the Boolean
 * Observable all derive from it. AuthRepository, built on UserSession, in turn feeds ErrorHandler,
 * so the first request for ErrorHandler creates that whole chain. Each @Singleton method runs at
 * most once per component, while the one unscoped method runs again at every injection.
 */
package com.caldabex.android.driver.di.factory

import android.app.NotificationManager
import android.content.Context
import com.caldabex.android.driver.App
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.channels.DeviceManager
import com.caldabex.android.driver.channels.LocationJobController
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.context.UserLoginPref
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.events.EventBus
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.ApiErrorParser
import com.caldabex.android.driver.utils.NotificationHelper
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import dagger.Module
import dagger.Provides
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.Observable
import javax.inject.Singleton

/**
 * This module has no no-argument constructor, so the component builder must be given an instance,
 * and both constructor values live as long as that instance.
 */
@Module
class AppModule(private val mApp: App,
                private val sessionExpiredListener: ErrorHandler.ErrorCallback) {

    @Provides
    @Singleton
    fun provideDateUtils(): ApiErrorParser {
        return ApiErrorParser()
    }

    @Provides
    @Singleton
    fun provideApp(): App = mApp

    /**
     * Asking for AuthRepository also creates UserSession, and through it UserManager,
     * DeviceManager and LocaleHelper, if they do not exist yet.
     */
    @Provides
    @Singleton
    fun provideAuthenticationService(context: Context,
                                     apiService: ApiService,
                                     ctkService: ApiService2,
                                     userSession: UserSession): AuthRepository {
        return AuthRepository(context, apiService, ctkService, userSession)
    }

    @Provides
    @Singleton
    fun provideDeviceService(app: App,
                             userSession: UserSession,
                             deviceManager: DeviceManager,
                             deviceObservable: Observable<Boolean>): LocationJobController {
        return LocationJobController(app, userSession, deviceManager, deviceObservable)
    }


    @Provides
    @Singleton
    fun provideDeviceManager(
            app: App,
            userManager: UserManager,
            notificationUtils: NotificationHelper,
            notificationManager: NotificationManager): DeviceManager {
        return DeviceManager(app, userManager, notificationUtils, notificationManager)
    }

    /**
     * Dagger caches the returned Observable, so every consumer, including LocationJobController,
     * holds the very same object that DeviceManager returned on the first call.
     */
    @Provides
    @Singleton
    fun provideDeviceObservable(deviceManager: DeviceManager): Observable<Boolean> {
        return deviceManager.locationGrantedObservable()
    }

    @Provides
    @Singleton
    fun provideTokenStore(app: App): AnalyticsTracker {
        return AnalyticsTracker(app)
    }

    @Provides
    @Singleton
    fun provideLocalHelper(context: Context): LocaleHelper {
        return LocaleHelper(context)
    }

    /**
     * Built from mApp's application context rather than the injected Context binding. The callback
     * is assigned after construction but before Dagger hands the handler to any consumer.
     */
    @Provides
    @Singleton
    fun provideApiErrorHandler(apiErrorManager: ApiErrorParser,
                               authenticationService: AuthRepository): ErrorHandler {
        val applicationContext = mApp.applicationContext
        val apiErrorHandler = ErrorHandler(applicationContext, apiErrorManager, authenticationService)
        apiErrorHandler.callback = sessionExpiredListener
        return apiErrorHandler
    }

    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): NotificationManager {
        // getSystemService returns an untyped object, hence the cast to NotificationManager.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Unscoped: the company is read from the session at each injection, and the consumer keeps
     * that value even if the session's user later changes.
     */
    @Provides
    fun provideAccountInfo(userSession: UserSession): User.Company {
        return userSession.user.company
    }

    @Provides
    @Singleton
    fun providePhoneNumberUtils(utils: PhoneNumberUtil): PhoneNumberFormatter {
        return PhoneNumberFormatter(utils)
    }

    @Provides
    @Singleton
    fun provideLibPhoneNumber(context: Context): PhoneNumberUtil {
        return PhoneNumberUtil.createInstance(context)
    }

    @Provides
    @Singleton
    fun provideSettingsStore(): EventBus {
        return EventBus()
    }

    @Provides
    @Singleton
    fun provideUserCache(context: Context): UserLoginPref {
        return UserLoginPref(context)
    }

    @Provides
    @Singleton
    fun provideUserManager(app: App): UserManager {
        return UserManager(app)
    }

    @Provides
    @Singleton
    fun provideUserSession(
            userManager: UserManager,
            deviceManager: DeviceManager,
            localHelper: LocaleHelper,
    ): UserSession {
        return UserSession(userManager, deviceManager, localHelper)
    }

}
