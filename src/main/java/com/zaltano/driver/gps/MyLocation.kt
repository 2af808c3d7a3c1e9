/*
 * Registers one listener with each enabled provider among GPS and network, and posts a timeout
 * runnable on the main looper. Whichever fires first, a live fix or the timeout, goes through
 * finish, which cancels the other path, detaches the listener and delivers once. Because result is
 * cleared after delivery, a later callback delivers nothing. The fields belong to the instance, so
 * a second getLocation on the same instance before the first finishes replaces the pending result.
 */
package com.zaltano.driver.gps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/**
 * A one-off fix from the GPS or network provider, whichever answers first. If neither answers
 * within the timeout, the newest last-known location (or null) is reported instead.
 */
class MyLocation {

    private var locationManager: LocationManager? = null
    private var result: LocationResult? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same listener instance is registered with both providers, so one removeUpdates call in
     * finish detaches it from both.
     */
    private val listener = LocationListener { finish(it) }
    /**
     * This fires TIMEOUT_MILLIS (20 s) after getLocation and reports a cached fix instead of a
     * live one.
     */
    private val timeout = Runnable { finish(lastKnownLocation()) }

    /** False when no provider is enabled; the result is then never called. */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, result: LocationResult): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        // This returns before storing anything, so no listener or timeout is registered in this
        // case.
        if (providers.isEmpty()) return false
        locationManager = manager
        this.result = result
        // A minTime of 0 and a minDistance of 0 ask for updates as often as possible; only the
        // first update is used.
        providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        handler.postDelayed(timeout, TIMEOUT_MILLIS)
        return true
    }

    /**
     * Picks the cached fix with the greatest time across both providers. For example, GPS at time
     * 100 and network at time 250 gives the network fix. It returns null when nothing is cached or
     * no manager was stored.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? = locationManager?.let { manager ->
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    /**
     * The order matters: the timeout and the updates are cancelled before the callback runs, and
     * result is then cleared so any later call finds null.
     */
    private fun finish(location: Location?) {
        handler.removeCallbacks(timeout)
        locationManager?.removeUpdates(listener)
        result?.gotLocation(location)
        result = null
    }

    abstract class LocationResult {
        abstract fun gotLocation(location: Location?)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 20_000L
    }
}
