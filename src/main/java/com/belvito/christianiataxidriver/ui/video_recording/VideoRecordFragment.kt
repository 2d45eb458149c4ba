/*
 * The fragment's view is a bare SurfaceView, and recording starts only once its surface exists,
 * because the recorder needs it for the preview. A main-looper timer ends the recording after a
 * fixed time. A failure while starting ends it at once, and onDestroyView ends it when the view
 * goes. All three routes go through releaseAndQueue, which frees the camera and recorder before a
 * file is queued.
 */
package com.belvito.christianiataxidriver.ui.video_recording

import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.AlarmModel
import com.belvito.christianiataxidriver.util.PrefsUtil
import timber.log.Timber
import java.io.File

/**
 * Records a short video with the back camera for an emergency alarm, in the small frame of the
 * action bar. When the recording is done (or cannot be made) the file is queued with its alarm id
 * (PrefsUtil videos) and HomeActivity removes this fragment, which starts the upload of the queue.
 */
@Suppress("DEPRECATION")
class VideoRecordFragment : Fragment() {

    private var camera: Camera? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    /**
     * Runs the stop timer on the main thread. release() clears it so the timer cannot fire after
     * teardown.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SurfaceView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws unless the fragment was made through newInstance.
        val alarmId = requireArguments().getInt(ALARM_ID)
        (view as SurfaceView).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The callback is removed on the first surface, so a recreated surface does not
                // start a second recording.
                holder.removeCallback(this)
                try {
                    // Uses the app's external files folder, or internal storage when that is
                    // unavailable.
                    val dir = File(requireContext().getExternalFilesDir(null) ?: requireContext().filesDir, "alarm_videos")
                    dir.mkdirs()
                    // Example name: alarm_7_<current milliseconds>.mp4, which keeps repeated
                    // alarms apart.
                    file = File(dir, "alarm_${alarmId}_${System.currentTimeMillis()}.mp4")
                    camera = Camera.open()
                    // The camera must be unlocked before MediaRecorder can use it. release() locks
                    // it again before freeing it.
                    camera!!.unlock()
                    // MediaRecorder requires this order: sources, then profile, then output and
                    // preview, then prepare, then start.
                    recorder = MediaRecorder().apply {
                        setCamera(camera)
                        setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                        setVideoSource(MediaRecorder.VideoSource.CAMERA)
                        setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW))
                        setOutputFile(file!!.absolutePath)
                        setPreviewDisplay(holder.surface)
                        prepare()
                        start()
                    }
                    Timber.e("VideoRecording: recording ${file!!.name}")
                    handler.postDelayed({ finishRecording(alarmId, true) }, RECORDING_MS)
                } catch (ex: Exception) {
                    ErrorLogUtil.logException(ex)
                    // Any failure, such as no camera or a failed prepare, ends at once with
                    // recorded false, so nothing is queued.
                    finishRecording(alarmId, false)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    private fun finishRecording(alarmId: Int, recorded: Boolean) {
        releaseAndQueue(alarmId, recorded)
        // Removing the fragment runs onDestroyView. The recorder is null by then, so the second
        // releaseAndQueue queues nothing.
        HomeActivity.homeActivity?.removeVideoFragment()
    }

    /** Releases the camera; what was recorded goes into the upload queue. */
    private fun releaseAndQueue(alarmId: Int, recorded: Boolean) {
        release()
        // A file deleted after a failed stop no longer exists, so it is not queued.
        if (recorded && file?.exists() == true) {
            // Appends to the stored queue; a missing queue starts empty.
            val videos = PrefsUtil.getAllVideos() ?: ArrayList()
            videos.add(AlarmModel(alarmId, file!!.absolutePath))
            PrefsUtil.saveVideos(videos)
        }
    }

    private fun release() {
        // Cancels the pending stop timer, so it cannot end a recording that is already released.
        handler.removeCallbacksAndMessages(null)
        try {
            // stop() throws when no valid data was recorded, for example when stopped at once. The
            // partial file is then deleted.
            recorder?.stop()
        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
            file?.delete()
        }
        recorder?.release()
        recorder = null
        // The camera is locked back from the recorder before it is released.
        camera?.lock()
        camera?.release()
        camera = null
    }

    override fun onDestroyView() {
        // a recording still going when the screen goes is queued as far as it got
        releaseAndQueue(requireArguments().getInt(ALARM_ID), recorder != null)
        super.onDestroyView()
    }

    companion object {
        private const val ALARM_ID = "alarmId"
        private const val RECORDING_MS = 30_000L

        fun newInstance(alarmId: Int) = VideoRecordFragment().apply {
            arguments = Bundle().apply { putInt(ALARM_ID, alarmId) }
        }
    }
}
