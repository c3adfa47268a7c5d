/*
 * Mediates between the location settings view and the user session. attach stores the view, logs a
 * screen event, subscribes to the device Boolean stream and pushes the stored channel settings;
 * detach drops the view and disposes that subscription. Toggling grants or revokes location in the
 * session and logs a matching analytics event.
 */
package com.caldabex.android.driver.settings.location

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LocationPresenterImpl(
    private val userSession: UserSession,
    private val deviceObservable: Observable<Boolean>,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) : LocationPresenter {

    private val disposables = CompositeDisposable()

    /**
     * Null outside attach and detach; every call into it is a safe call, so updates after detach
     * are dropped.
     */
    var view: LocationView? = null
        private set

    /**
     * Each device emission sets the switch; stored settings are pushed once after subscribing and
     * skipped when the session has none.
     */
    private fun subscribeToDevice() {
        disposables.add(
            deviceObservable.subscribe {
                view?.onLocationGrantedChanged(it)
            }
        )
        val channelSettings = userSession.userManager.channelSettings
        if (channelSettings != null) {
            view?.setPreferencesState(channelSettings)
        }
    }

    override fun attach(view: LocationView) {
        this.view = view

        firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_location_screen)

        subscribeToDevice()
    }

    override fun detach() {
        this.view = null
        // A disposed CompositeDisposable disposes anything added later, so reattaching this
        // instance gets no device updates.
        disposables.dispose()
    }

    override fun getBackgroundSummaryRes(): Int = if (userSession.hasRole(DriverRole.DRIVER)) {
        R.string.settings_location_summary_background_disclosure_driver
    } else {
        R.string.settings_location_summary_background_disclosure
    }

    override fun getSummaryRes(): Int =
        if (userSession.hasRole(DriverRole.DRIVER)) R.string.settings_location_summary_driver else R.string.settings_location_summary

    override fun setLocationEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            userSession.revokeLocation()
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_location_off)
        } else {
            userSession.grantLocation()
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_location_on)
        }
    }

    /**
     * Only forwards to the view, which owns the runtime permission flow; does nothing while
     * detached.
     */
    override fun requestLocationPermission() {
        view?.requestLocationPermission()
    }
}
