package com.zaltano.driver.utils

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Checks that the location settings allow high-accuracy (GPS) locating. When they do, the
 * listener hears true; when they don't, the user is asked to turn GPS on, and the answer comes back
 * to the activity's onActivityResult with GPS_REQUEST.
 */
class GpsUtils(private val activity: Activity) {

    private val settingsClient = LocationServices.getSettingsClient(activity)
    private val locationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
        .setAlwaysShow(true)
        .build()

    fun turnGPSOn(listener: onGpsListener) {
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener { listener.gpsStatus(true) }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(activity, GPS_REQUEST)
                    } catch (sendException: IntentSender.SendIntentException) {
                        Log.e("GpsUtils", "Cannot ask to turn GPS on", sendException)
                    }
                } else {
                    Log.e("GpsUtils", "Location settings cannot be changed here", e)
                }
            }
    }

    interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    companion object {
        const val GPS_REQUEST = 102
    }
}
