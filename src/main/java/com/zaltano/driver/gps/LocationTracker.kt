/*
 * Registers a high-accuracy location request with the fused client. On each result, it turns the
 * last location into a LatLng through handleLocationResult and writes it to SharedPrefManager.
 * startLocationTracking and stopLocationTracking both pass the same locationCallback instance, so
 * a stop call detaches exactly what a start call registered.
 */
package com.zaltano.driver.gps

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.zaltano.driver.base.SharedPrefManager

/**
 * Follows the device's location through the fused location client. While tracking, each update
 * is stored as the current location.
 */
class LocationTracker(private val activity: Activity) {

    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    /**
     * The interval is a desired rate in milliseconds: UPDATE_INTERVAL of 10_000 asks for about one
     * fix every ten seconds.
     */
    private val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(UPDATE_INTERVAL)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a lastLocation writes nothing, so the location stored earlier stays
            // in place.
            result.lastLocation?.let { SharedPrefManager(activity).setLocation(handleLocationResult(it)) }
        }
    }

    /**
     * No permission check happens here, so the caller must already hold location permission.
     * Results arrive on the main looper, so the callback and its preference write run on the UI
     * thread.
     */
    @SuppressLint("MissingPermission")
    fun startLocationTracking() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    fun stopLocationTracking() {
        // Removal matches by callback identity, so it stops only the request registered by this
        // tracker instance.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    fun handleLocationResult(location: Location): LatLng = LatLng(location.latitude, location.longitude)

    companion object {
        private const val UPDATE_INTERVAL = 10_000L
    }
}
