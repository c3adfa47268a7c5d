/*
 * Starts and stops the background location job in response to session login/logout and to a
 * boolean device-state stream. A `jobId` of -1 means no job is scheduled. Scheduling happens only
 * when every session condition holds and no job is already recorded, so repeated triggers schedule
 * once. Construction alone wires everything: `init` subscribes to the stream and registers this
 * object as a session listener.
 */
package com.caldabex.android.driver.channels

import android.content.Context
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.job.LocationJob
import com.evernote.android.job.JobManager
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class LocationJobController @Inject constructor(
    private val context: Context,
    private val userSession: UserSession,
    private val deviceManager: DeviceManager,
    private val deviceObservable: Observable<Boolean>
) : UserSession.SessionListener {
    private var jobId: Int = -1
    private var deviceSubscription: Disposable
    /**
     * All five checks must pass. The session must be authenticated, the company must not carry
     * that exact test name, and the user must not be onboarding. The user must also not hold
     * `DISPATCHER`, and location must be granted both by permission and in settings.
     */
    private fun shouldRunLocationJob(): Boolean =
        userSession.isAuthenticated &&
                userSession.user.company.name != "Google Play Store test" &&
                !userSession.isOnboarding &&
                !userSession.hasRole(DriverRole.DISPATCHER) &&
                deviceManager.isLocationGranted()

    private fun isJobScheduled(): Boolean = jobId != -1
    /**
     * Cancels only when this controller recorded a job. `jobId` is reset before the location
     * cleanup, so an exception there, which is swallowed, still leaves the controller able to
     * reschedule.
     */
    private fun cancelJob() {
        if (isJobScheduled()) {
            JobManager.instance().cancelAllForTag("location_job_tag")
            jobId = -1
            try {
                LocationServices.getFusedLocationProviderClient(context)
                    .removeLocationUpdates(LocationJob.locationCallback)
                LocationJob.disposeAll()
            } catch (e: Exception) {
                // Nothing to be done here
            }
        }
    }

    fun scheduleJobIfAllowed() {
        if (shouldRunLocationJob() && !isJobScheduled()) {
            jobId = LocationJob.scheduleJob()
        }
    }

    override fun onLogout() {
        cancelJob()
    }

    override fun onLogin() {
        scheduleJobIfAllowed()
    }

    private fun subscribeToDeviceState() =
        deviceObservable.subscribe(Consumer<Boolean> {
            // true tries to schedule, subject to the same checks as login; false cancels
            // unconditionally.
            if (it) scheduleJobIfAllowed() else cancelJob()
        })

    /**
     * The stream subscription starts before the listener is registered, so device-state emissions
     * can arrive before any login/logout callback.
     */
    init {
        deviceSubscription = subscribeToDeviceState()
        userSession.addListener(this)
    }
}
