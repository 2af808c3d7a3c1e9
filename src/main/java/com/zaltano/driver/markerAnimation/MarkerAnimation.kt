package com.zaltano.driver.markerAnimation

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * Moves a map marker smoothly to a new position.
 */
object MarkerAnimation {
    private const val DURATION_MS = 3000f

    /**
     * Steps the marker from where it is to finalPosition over three seconds on the main thread,
     * with positions between taken from latLngInterpolator.
     */
    fun animateMarkerToGB(marker: Marker, finalPosition: LatLng, latLngInterpolator: LatLngInterpolator) {
        val startPosition = marker.position
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val interpolator = AccelerateDecelerateInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val t = ((SystemClock.uptimeMillis() - start) / DURATION_MS).coerceAtMost(1f)
                marker.position = latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition)
                if (t < 1f) handler.postDelayed(this, 16)
            }
        })
    }
}
