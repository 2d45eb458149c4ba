/*
 * Builds its row in code: a play/pause button, a seek bar that takes the remaining width and a
 * time label. togglePlay creates the MediaPlayer on the first press and prepares it
 * asynchronously, and the prepared flag holds back seeking, pausing and progress updates until the
 * prepared listener has run. While the note plays, a runnable posted again every 200 ms copies the
 * player's position to the bar and the label. release() cancels that runnable and frees the
 * player; it runs on a new note, on a player error and when the view leaves its window.
 */
package com.belvito.voiceplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import java.util.Locale

/**
 * Player of a chat voice note: play/pause button, progress bar and time. setAudio gives it the
 * note's URL (or file path); the note is loaded when play is first pressed.
 */
class VoicePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val playButton = ImageButton(context)
    private val seekBar = SeekBar(context)
    private val timeView = TextView(context)
    /**
     * Null until the first press and again after release(); prepared is true only between the
     * prepared callback and release().
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioPath: String? = null
    private var prepared = false
    /**
     * Posts itself again only while the player is playing, so a pause or the end of the note stops
     * the loop at its next run, and start() posts it again.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (prepared) {
                seekBar.progress = player.currentPosition
                timeView.text = formatTime(player.currentPosition)
            }
            if (player.isPlaying) postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        playButton.setImageResource(android.R.drawable.ic_media_play)
        playButton.setOnClickListener { togglePlay() }
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the bar fill the space between the button and the label.
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        timeView.text = formatTime(0)
        addView(timeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The updater's own progress changes arrive with fromUser false, so they never
                // call seekTo. The bar's max is the duration in ms, so progress goes straight to
                // seekTo; a drag before preparing moves only the bar.
                if (fromUser && prepared) {
                    mediaPlayer?.seekTo(progress)
                    timeView.text = formatTime(progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
    }

    /**
     * Sets the note to play; a different note stops and releases the one loaded before.
     */
    fun setAudio(url: String?) {
        // The same path, or null twice, keeps the loaded player and its position.
        if (url == audioPath) return
        release()
        audioPath = url
        seekBar.progress = 0
        timeView.text = formatTime(0)
    }

    private fun togglePlay() {
        val path = audioPath ?: return
        val player = mediaPlayer
        // A press while the player is still preparing matches neither branch and is ignored.
        if (player == null) {
            val newPlayer = MediaPlayer()
            mediaPlayer = newPlayer
            newPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            // Starting inside the prepared callback makes the first press both load and play.
            newPlayer.setOnPreparedListener {
                prepared = true
                seekBar.max = it.duration
                start()
            }
            // The bar goes back to 0 but the label shows the full length, e.g. 65 000 ms shows
            // 01:05; the player stays prepared, so the next press goes through start().
            newPlayer.setOnCompletionListener {
                playButton.setImageResource(android.R.drawable.ic_media_play)
                seekBar.progress = 0
                timeView.text = formatTime(it.duration)
            }
            // Returning true marks the error as handled; with the player dropped, the next press
            // builds a new one.
            newPlayer.setOnErrorListener { _, _, _ ->
                release()
                true
            }
            try {
                newPlayer.setDataSource(path)
                newPlayer.prepareAsync()
            } catch (e: Exception) {
                release()
            }
        } else if (prepared) {
            if (player.isPlaying) {
                player.pause()
                playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                start()
            }
        }
    }

    private fun start() {
        val player = mediaPlayer ?: return
        player.start()
        playButton.setImageResource(android.R.drawable.ic_media_pause)
        // Removing first keeps a single updater pending when start() runs while one is already
        // queued.
        removeCallbacks(progressUpdater)
        post(progressUpdater)
    }

    private fun release() {
        removeCallbacks(progressUpdater)
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        playButton.setImageResource(android.R.drawable.ic_media_play)
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    /**
     * Whole seconds only, and minutes are not capped: 65 432 ms gives "01:05", 3 600 000 ms gives
     * "60:00".
     */
    private fun formatTime(millis: Int): String {
        val totalSeconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 200L
    }
}
