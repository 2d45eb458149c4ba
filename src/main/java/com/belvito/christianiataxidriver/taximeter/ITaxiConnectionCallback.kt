/*
 * Callbacks for each stage of a meter connection: start, cancel, success, failure, disconnect.
 */
package com.belvito.christianiataxidriver.taximeter

interface ITaxiConnectionCallback {
    fun onStartConnecting()
    fun onConnectionCancelled()
    fun onConnectionSuccess()
    fun onConnectionFailed()
    fun onDisconnected()
}
