/*
 * Declares the app-wide Dagger graph: its bindings come from AppModule and NetworkModule, plus
 * whatever ContextComponent exposes, and each @Singleton binding is created at most once per
 * instance of this component. The inject methods fill fields of framework objects, and the
 * module-taking methods open child graphs. The getters are the only bindings that
 * FeatureComponent, which lists this component as a dependency, can see.
 */
package com.caldabex.android.driver.component

import android.app.NotificationManager
import android.content.Context
import com.caldabex.android.driver.App
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.authentication.login.LoginComponent
import com.caldabex.android.driver.authentication.login.LoginModule
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.context.UserLoginPref
import com.caldabex.android.driver.di.factory.AppModule
import com.caldabex.android.driver.di.factory.NetworkModule
import com.caldabex.android.driver.events.EventBus
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.network.api.DocumentDownloader
import com.caldabex.android.driver.receiver.BootReceiver
import com.caldabex.android.driver.registration.RegistrationModule
import com.caldabex.android.driver.registration.RegistrationComponent
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedModule
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedSubcomponent
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.service.DriverFcmListenerService
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.google.gson.Gson
import dagger.Component
import coil.ImageLoader
import io.reactivex.Observable
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class, NetworkModule::class],
    dependencies = [ContextComponent::class])
interface AppComponent {

    fun inject(baseActivity: BaseActivity)

    fun inject(receiver: BootReceiver)

    fun inject(service: DriverFcmListenerService)

    fun injectApp(application: App)

    /**
     * Each call builds a new child graph around the given module instance, and that graph can use
     * every binding of this graph, not only the getters below.
     */
    fun accountCreatedComponent(module: AccountCreatedModule): AccountCreatedSubcomponent

    fun loginComponent(module: LoginModule): LoginComponent

    fun registrationComponent(module: RegistrationModule): RegistrationComponent

    /**
     * Getters from here down re-export bindings to dependent components; removing one breaks any
     * FeatureComponent binding that needs that type.
     */
    fun getApiService(): ApiService

    fun getCtkService(): ApiService2

    fun getSettingsStore(): EventBus

    fun getTokenStore(): AnalyticsTracker

    fun getApiErrorHandler(): ErrorHandler

    fun getPhoneNumberUtils(): PhoneNumberFormatter

    fun getNotificationManager(): NotificationManager

    fun getAuthenticationService(): AuthRepository

    /**
     * Unqualified, so the graph can hold only one Observable<Boolean> binding.
     */
    fun getDeviceObservable(): Observable<Boolean>

    fun getUserSession(): UserSession

    fun getLogger(): ImageLoader

    /**
     * AppModule consumes Context but never binds it, so this getter passes on a binding supplied
     * by NetworkModule or ContextComponent.
     */
    fun getContext(): Context

    fun getGson(): Gson

    fun getUserCache(): UserLoginPref

    fun getCtkRepository(): DocumentDownloader
}
