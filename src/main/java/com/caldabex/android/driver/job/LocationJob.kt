/*
 * Background job that reports the device position to the API. Each run asks the fused location
 * provider for a high-accuracy fix, wraps the callback in an Rx Single, and sends the first
 * location's latitude and longitude through pingGeo. The Rx subscriptions and the latest callback
 * live in the companion object, so they are shared by every job instance. scheduleJob registers
 * the periodic request that drives the runs, and disposeAll cancels any pending location
 * subscription.
 */
package com.caldabex.android.driver.job

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.api.v1.callback.EmptyCallback
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
class LocationJob(private val apiService: ApiService) : Job() {

    /**
     * Raised inside the Single when a location result has no last location.
     */
    class LocationCurrentlyUnaivalableException : Exception("Location is currently unaivalable. Please check that location services are enabled")

    /**
     * Returns SUCCESS at once, so the job result does not reflect whether a fix was found or the
     * ping reached the server.
     */
    override fun onRunJob(params: Params): Result {
        subscribeLocationUpdates()
        return Result.SUCCESS
    }

    private fun onLocationChanged(location: Location) {
        pingLocation(location)
    }

    /**
     * The response is handed to EmptyCallback and not read here.
     */
    private fun pingLocation(location: Location) {
        apiService
            .pingGeo(location.latitude, location.longitude)
            .enqueue(EmptyCallback())
    }

    /**
     * The subscription is kept in the shared CompositeDisposable so disposeAll can cancel it.
     * IgnoreErrors drops failures, so a missing location ends the Single with no crash.
     */
    private fun subscribeLocationUpdates() {
        disposables.add(
            requestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onLocationChanged,
                    IgnoreErrors
                )
        )
    }

    private fun requestLocation(): Single<Location> {
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())

        // The Single completes on the first callback. RxJava then runs the cancellable, which
        // removes the location updates, and disposing before any result removes them too.
        return Single.create<Location> { emitter ->
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    result!!.lastLocation?.let { emitter.onSuccess(it) } ?: run { emitter.onError(LocationCurrentlyUnaivalableException()) }
                }
            }
            // Each run overwrites this shared field with its own callback.
            locationCallback = callback
            val fusedClient = LocationServices.getFusedLocationProviderClient(context)
            emitter.setCancellable { fusedClient.removeLocationUpdates(callback) }
            // Callbacks arrive on the main looper.
            fusedClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        }
    }

    /**
     * Swallows every error from the location Single.
     */
    private object IgnoreErrors : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    companion object LocationJobHelper {

        /**
         * One container shared by all LocationJob instances.
         */
        private val disposables = CompositeDisposable()
        var locationCallback: LocationCallback? = null

        /**
         * The tag must match the one LocationJobFactory recognises. setUpdateCurrent replaces an
         * existing request with the same tag instead of adding a second one. The enforced
         * CONNECTED requirement means runs only start with a network. Returns the scheduled job
         * id.
         */
        fun scheduleJob(): Int {
            return JobRequest
                .Builder("location_job_tag")
                .setPeriodic(TimeUnit.MINUTES.toMillis(15L))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule()
        }

        /**
         * clear disposes the current subscriptions but leaves the container usable for later runs.
         */
        fun disposeAll() {
            disposables.clear()
        }
    }
}
