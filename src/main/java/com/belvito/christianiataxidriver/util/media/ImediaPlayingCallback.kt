/*
 * Events MediaUtil reports as a sound starts, counts down, reaches its time limit, or completes.
 */
package com.belvito.christianiataxidriver.util.media

interface ImediaPlayingCallback {
    fun onMediaPlayBackStarted()
    fun onDurationRemaining(millis: Long)
    fun onDurationEnded()
    fun onMediaPlayBackCompleted()
}
