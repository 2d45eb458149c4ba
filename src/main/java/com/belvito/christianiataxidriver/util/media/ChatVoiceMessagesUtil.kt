/*
 * Plays chat voice messages from a URL through one shared MediaPlayer. Each new play first
 * releases the previous player. Playback begins only once asynchronous preparation completes, so
 * the call returns before any sound starts.
 */
package com.belvito.christianiataxidriver.util.media

import android.media.MediaPlayer

object ChatVoiceMessagesUtil
{
    private var mediaPlayer: MediaPlayer? = null

    fun playAudio(url: String)
    {
        killMediaPlayer()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(url)
        mediaPlayer!!.prepareAsync()

        mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
    }

    fun killMediaPlayer()
    {
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer!!.release()
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }
}
