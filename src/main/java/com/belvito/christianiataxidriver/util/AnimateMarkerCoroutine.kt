/*
 * Starts a five-second animation that slides a map marker from where it is now to a target point,
 * by posting the first frame of an AnimateMarkerRunnable to a Handler.
 */
package com.belvito.christianiataxidriver.util

import android.os.Handler
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class AnimateMarkerCoroutine(private val marker: Marker, private val finalPosition: LatLng) {

    operator fun invoke() {
        val latLngInterpolator = LatLngInterpolator.Linear()
        // The start point is read once here, so every frame interpolates from the same origin
        // while the runnable moves the marker.
        val startPosition: LatLng = marker.position
        // A Handler built with no arguments uses the calling thread's Looper, so invoke must run
        // on a thread that has one.
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val interpolator = AccelerateDecelerateInterpolator()
        val durationInMs = 5000f
        val hideMarker = false
        handler.post(AnimateMarkerRunnable(
            start, durationInMs, interpolator, marker, latLngInterpolator, startPosition, finalPosition, handler, hideMarker
        ))
    }
}
