package com.belvito.christianiataxidriver.ui.Fare_Calculator

/**
 * Takes no arguments, so implementers must reread the waypoint list themselves.
 */
interface IWayPointsChangeListener
{
    /**Used to notify that there is a change in the waypoints list*/
    fun valuesChanged()
}
