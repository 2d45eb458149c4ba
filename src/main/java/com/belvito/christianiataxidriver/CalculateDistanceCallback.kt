/*
 * Declares one callback that receives a computed distance value.
 */
package com.belvito.christianiataxidriver

interface CalculateDistanceCallback {
    fun onDistanceCalculated(distance : Double)
}
