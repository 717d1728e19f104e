/*
 * Wraps the fused location and settings clients for one screen's lifecycle. requestCurrentLocation
 * checks the settings for the callback's request and then reads the last known location. When the
 * settings need changing, it opens the system dialog and keeps the callback for the screen to
 * finish. fetchLocation registers a one-shot update callback that removes itself on the first
 * location; stopUpdates, also run at ON_DESTROY, removes whichever callback is pending.
 */
package com.daltabex.payway.util.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltabex.payway.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Reads the device location for a screen. The location settings are checked first: when they can be
 * fixed by the user, the system dialog is started for R.id.REQUEST_CODE_CHECK_SETTINGS and the
 * pending callback is kept in settingsCallback until the screen reports the result. Location updates
 * still running are removed on ON_DESTROY.
 */
class DeviceLocationDelegate(val context: Context, lifecycle: Lifecycle) : LifecycleEventObserver {

    /**
     * Both clients are built on first use, from the context passed in.
     */
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private val settingsClient by lazy { LocationServices.getSettingsClient(context) }

    /**
     * The one pending update callback from fetchLocation; null when none is registered.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * The callback waiting for the settings dialog's result; null when no dialog is open.
     */
    var settingsCallback: LocationSettingsCallback? = null
        private set

    init {
        // Registering in init ties cleanup to the lifecycle given at construction.
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopUpdates()
            // Dropped so that a dialog result arriving later finds no callback to answer.
            settingsCallback = null
        }
    }

    /**
     * With the settings satisfied, the last known location (null when the device has none) goes to
     * onSuccess. When the user can change the settings, the dialog is shown and callback answers
     * once the screen passes the result on; any other failure goes to onError.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(
        fragment: Fragment,
        callback: LocationSettingsCallback,
        onSuccess: (Location?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(callback.request)
            .build()
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener {
                fusedClient.lastLocation
                    .addOnSuccessListener { location -> onSuccess(location) }
                    .addOnFailureListener { e -> onError(e) }
            }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException && fragment.isAdded) {
                    // Reached only when the failure is resolvable and the fragment is attached;
                    // every other failure goes to onError.
                    settingsCallback = callback
                    try {
                        fragment.startIntentSenderForResult(
                            e.resolution.intentSender,
                            R.id.REQUEST_CODE_CHECK_SETTINGS,
                            null, 0, 0, 0, null
                        )
                    } catch (error: Exception) {
                        // Cleared so no dialog is taken as open when starting it failed.
                        settingsCallback = null
                        onError(error)
                    }
                } else {
                    onError(e)
                }
            }
    }

    /**
     * Asks for one fresh location with the given request and hands the first one received to
     * onLocation; the updates are removed after it.
     */
    @SuppressLint("MissingPermission")
    fun fetchLocation(locationRequest: LocationRequest, onLocation: (Location) -> Unit) {
        // Any earlier fetch is removed first, so only one update callback is ever registered.
        stopUpdates()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result with no location is skipped and the updates keep running.
                val location = result.lastLocation ?: return
                // Removed before onLocation runs, so onLocation may start a new fetch without that
                // fetch being removed.
                stopUpdates()
                onLocation(location)
            }
        }
        locationCallback = callback
        // Results are delivered on the main thread.
        fusedClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
    }

    /**
     * Does nothing when no callback is pending.
     */
    private fun stopUpdates() {
        locationCallback?.let { fusedClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Told how the location settings check for request ended: satisfied (also after the user fixed
     * the settings in the dialog) or failed (the dialog was cancelled).
     */
    abstract class LocationSettingsCallback(val request: LocationRequest) {

        abstract fun onSettingsFailed()

        abstract fun onSettingsSatisfied(locationRequest: LocationRequest)

        /**
         * The settings dialog ended with RESULT_OK.
         */
        fun onResolved(locationRequest: LocationRequest) {
            onSettingsSatisfied(locationRequest)
        }

        /**
         * The settings dialog ended with any other result.
         */
        fun onCancelled() {
            onSettingsFailed()
        }
    }

    companion object {

        /**
         * A high-accuracy request with a 10 s interval (5 s at the fastest).
         */
        @JvmStatic
        fun createLocationRequest(): LocationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10_000L
            fastestInterval = 5_000L
        }
    }
}
