/*
 * Draws one frame of a marker animation on each call and posts itself again about every 16 ms
 * until the elapsed share of the duration reaches 1. On the last frame it leaves the marker shown
 * or hides it, as hideMarker says.
 */
package com.belvito.christianiataxidriver.util

import android.os.Handler
import android.os.SystemClock
import android.view.animation.Interpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class AnimateMarkerRunnable(private val start: Long, private val durationInMs: Float, private val interpolator: Interpolator, private val marker: Marker, private val latLngInterpolator: LatLngInterpolator, private val startPosition: LatLng, private val finalPosition: LatLng, private val handler: Handler, private val hideMarker: Boolean) : Runnable {

    var elapsed: Long = 0
    var t: Float = 0f
    var v: Float = 0f

    override fun run() {
        // Calculate progress using interpolator
        elapsed = SystemClock.uptimeMillis() - start
        // This is the share of the duration that has passed: 2500 ms of 5000 gives 0.5. It is not
        // clamped, so the last frame may see a value a little above 1.
        t = elapsed / durationInMs
        v = interpolator.getInterpolation(t)

        marker.position = latLngInterpolator.interpolate(v, startPosition, finalPosition)

        // Repeat till progress is complete.
        if (t < 1) {
            // Post again 16ms later.
            handler.postDelayed(this, 16)
            marker.isVisible = true
        } else {
            // Visibility is only settled on this final frame.
            if (hideMarker) {
                marker.isVisible = false
            } else {
                marker.isVisible = true
            }
        }
    }
}
