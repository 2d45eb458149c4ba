/*
 * Plays alert sounds, from a file path or a raw resource, through one shared MediaUtil instance
 * kept in the companion. Callers get the instance from an init overload, set options with
 * setDuration, isLooping and setCallback, then call start. start plays once the player is
 * prepared. An optional CountDownTimer reports the remaining time each second and stops playback
 * when the duration runs out. stopNotification releases the player and clears every setting, so a
 * stopped instance has nothing left to play and needs a fresh init.
 */
package com.belvito.christianiataxidriver.util.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.CountDownTimer

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.util.BuildUtils

import java.io.IOException

import timber.log.Timber

class MediaUtil {

    companion object {
        var mediaUtil: MediaUtil? = null
        var isPlaying = false

        /**
         * Stops any sound already playing, then returns the shared instance. A new player prepares
         * asynchronously, and its listener sets isPrepared so start can play at once. An
         * IOException is only logged, and the instance is still stored.
         */
        fun init(context: Context, filePath: String): MediaUtil {
            stopIfPlaying()
            val util: MediaUtil
            // A player is created only when no live instance exists; otherwise the existing
            // instance is returned and filePath is ignored.
            if (mediaUtil == null || mediaUtil?.mediaPlayer == null) {
                util = MediaUtil()
                util.context = context
                util.mediaPlayer = MediaPlayer()
                try {
                    util.mediaPlayer?.setDataSource(filePath)
                    util.mediaPlayer?.prepareAsync()
                    util.mediaPlayer?.setOnPreparedListener { util.isPrepared = true }
                } catch (e: IOException) {
                    Timber.e(e)
                }
                mediaUtil = util
            } else {
                util = mediaUtil!!
            }
            return util
        }

        /**
         * Always replaces the shared instance with a new one for the given raw resource, stopping
         * and releasing the old one first even if it is not playing. If MediaPlayer.create returns
         * null, every later call on the player does nothing.
         */
        fun init(context: Context, tone: Int): MediaUtil {
            Companion.mediaUtil?.stopNotification()
            val mediaUtil = MediaUtil()
            mediaUtil.context = context
            mediaUtil.mediaPlayer = MediaPlayer.create(context, tone)
            Companion.mediaUtil = mediaUtil
            return mediaUtil
        }

        /**
         * Plays the system default notification sound as a Ringtone, separate from the shared
         * player; any failure is only printed.
         */
        fun playDefaultNotification() {
            try {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(DriverApplication.getInstance(), notification)
                r.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stops the shared instance only if its player is currently playing.
         */
        private fun stopIfPlaying() {
            if (null != mediaUtil && mediaUtil?.mediaPlayer?.isPlaying == true) {
                mediaUtil?.stopNotification()
            }
        }
    }

    private var context: Context? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Time limit in milliseconds; null or zero means no timer is started.
     */
    private var duration: Long? = null
    private var isLooping = false
    private var callback: ImediaPlayingCallback? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the prepared listener from the file-path init, letting start play without waiting.
     */
    private var isPrepared = false

    /* set duration for which you want to play the sound */
    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun isLooping(isLooping: Boolean) {
        this.isLooping = isLooping
    }

    private fun playNotification() {
        try {
            mediaPlayer?.start()
            if (callback != null) {
                callback!!.onMediaPlayBackStarted()
            }
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

    /**
     * Cancels the timer, releases the player and resets all options, including the callback. It
     * runs on completion without looping, on timer finish, and before a new init.
     */
    fun stopNotification() {
        isPlaying = false
        if (countDownTimer != null) countDownTimer!!.cancel()
        if (mediaPlayer != null) mediaPlayer!!.release()
        mediaPlayer = null
        context = null
        duration = null
        isLooping = false
        countDownTimer = null
        callback = null
    }

    fun setCallback(callback: ImediaPlayingCallback) {
        this.callback = callback
    }

    //Play the provided sound and handle the callbacks
    fun start() {
        mediaPlayer?.isLooping = isLooping
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // On release builds the music stream volume is set to a fixed level
        // without asking the user.
        if (BuildUtils.isBuildRelease()) {
            val am = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            am?.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        }
        // If preparation has already finished, the sound plays now; otherwise the listener set
        // here replaces any earlier one and starts playback when preparation completes.
        if (isPrepared) {
            playNotification()
        } else {
            mediaPlayer?.setOnPreparedListener {
                playNotification()
            }
        }
        mediaPlayer?.setOnCompletionListener {
            // Captured before the callback runs, so a callback that changes isLooping cannot
            // change whether this playback stops.
            val stopAfter = !isLooping
            if (callback != null) {
                callback!!.onMediaPlayBackCompleted()
            }
            if (stopAfter) stopNotification()
        }
        if (null != duration && duration!! > 0) {
            // For example, a duration of 5000 ticks about once a second with the remaining millis,
            // starting near 5000. onFinish then reports the end and stops playback, even if the
            // sound is looping.
            countDownTimer = object : CountDownTimer(duration!!, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (callback != null) {
                        callback!!.onDurationRemaining(millisUntilFinished)
                    }
                }

                override fun onFinish() {
                    if (callback != null) {
                        callback!!.onDurationEnded()
                    }
                    stopNotification()
                }
            }.start()
        }
    }
}
