/*
 * Spherical interpolation: angle finds the central angle between the two points with the haversine
 * formula. interpolate then weights the two points' unit vectors with slerp factors and converts
 * the sum back to latitude and longitude in degrees.
 */
package com.zaltano.driver.markerAnimation

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A position between a and b at fraction (0 = a, 1 = b), for moving a marker.
 */
interface LatLngInterpolator {
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /**
     * Moves along the great circle through a and b.
     */
    class Spherical : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            val fromLat = Math.toRadians(a.latitude)
            val fromLng = Math.toRadians(a.longitude)
            val toLat = Math.toRadians(b.latitude)
            val toLng = Math.toRadians(b.longitude)
            val angle = angle(fromLat, fromLng, toLat, toLng)
            // Below about 1e-6 radians, sin(angle) is close to zero and the weights divide by it,
            // so the start point is returned as is.
            if (angle < 1E-6) return a
            // At fraction 0 the weights are 1 and 0; at fraction 1 they are 0 and 1. At 0.5 over a
            // 90° angle, each weight is sin(45°)/sin(90°) ≈ 0.707.
            val weightFrom = sin((1 - fraction) * angle) / sin(angle)
            val weightTo = sin(fraction * angle) / sin(angle)
            val x = weightFrom * cos(fromLat) * cos(fromLng) + weightTo * cos(toLat) * cos(toLng)
            val y = weightFrom * cos(fromLat) * sin(fromLng) + weightTo * cos(toLat) * sin(toLng)
            val z = weightFrom * sin(fromLat) + weightTo * sin(toLat)
            // atan2 of z against the horizontal length gives the latitude, and atan2(y, x) gives
            // the longitude in -180..180.
            return LatLng(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
        }

        private fun angle(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Double {
            val dLat = fromLat - toLat
            val dLng = fromLng - toLng
            // The haversine term h lies in 0..1, and the angle is 2·asin(√h), in radians.
            val h = sin(dLat / 2) * sin(dLat / 2) + cos(fromLat) * cos(toLat) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * asin(sqrt(h))
        }
    }
}
