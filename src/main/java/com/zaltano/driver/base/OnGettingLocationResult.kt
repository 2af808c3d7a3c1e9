/*
 * Receives LocationActivity's location outcome; isGps is false only after cancel.
 */
package com.zaltano.driver.base

import com.google.android.gms.maps.model.LatLng

interface OnGettingLocationResult {
    fun onGettingLocationResult(isGps: Boolean, location: LatLng?,isPermission:Boolean?)
}
