/*
 * Abstract callback that reports when a tour starts and when it stops.
 */
package com.belvito.christianiataxidriver.tour.newTour.callbacks

abstract class TourActionCallback {
    abstract fun onTourStarted()
    abstract fun onTourStopped()
}
