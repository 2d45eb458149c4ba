/*
 * A second capture screen built on the Photographer camera class, using the same layout as the
 * GoldenEye screen. The shutter button asks the photographer to take a picture. When the event
 * listener reports a finished shot, the file path is stored in HomeActivity.imageFile and returned
 * with RESULT_OK. Failures show a toast, are logged to analytics, and end the screen with
 * RESULT_CANCELED. The preview starts in onStart and stops in onStop, and the static instance
 * field is cleared on stop and destroy.
 */
package com.belvito.christianiataxidriver.ui.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressFragmentDialog
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import timber.log.Timber

class TakePictureActivityCopy : BaseActivity() {
    /**
     * Every call this class makes on it uses a safe call, so while it is null those calls do
     * nothing.
     */
    var photographer: top.defaults.camera.Photographer? = null
    var photographerHelper: top.defaults.camera.PhotographerHelper? = null

    override fun getClassName(): String = "TakePictureActivityCopy"

    companion object{
        var takePictureActivity: TakePictureActivityCopy? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_picture)
        takePictureActivity = this
        // The helper is built from whatever photographer holds at this moment.
        photographerHelper = top.defaults.camera.PhotographerHelper(photographer)

        findViewById<ImageView>(R.id.ivTakeShot).setOnClickListener {
            AnimUtil.animateEaseInOut(it)
            photographer?.takePicture()
        }
        // The listener is only registered if a photographer exists when onCreate runs. It is not
        // registered again later.
        photographer?.setOnEventListener(object : top.defaults.camera.SimpleOnEventListener(){
            override fun onPreviewStarted() {
                Timber.e("onPreviewStarted()")
            }

            override fun onPreviewStopped() {
                Timber.e("onPreviewStopped()")
            }

            override fun onError(error: top.defaults.camera.Error?) {
                Timber.e("onError() $error")
            }

            override fun onShotFinished(filePath: String) {
                Timber.e("onShotFinished() $filePath")
                try {
                    // The file the library wrote is used as is, with no copy made. Its bare path
                    // becomes the result data.
                    HomeActivity.imageFile = File(filePath)
                    val intent = Intent()
                    intent.data = Uri.parse(HomeActivity.imageFile?.path)
                    setResult(RESULT_OK, intent)

                    finish()
                } catch (e: IOException) {
                    // The failure path shows a toast, prints the trace, then errorOccurred sends a
                    // canceled result and finishes.
                    errorOccurredWhileTakingShot(null)
                    e.printStackTrace()
                    errorOccurred(e)
                }
            }

            override fun onFinishRecording(filePath: String) {
            }

            override fun onStartRecording() {
            }

            override fun onZoomChanged(level: Float) {
            }

            override fun onDeviceConfigured() {
                Timber.e("onDeviceConfigured()")
            }
        })
    }

    private fun errorOccurredWhileTakingShot(pg: TransparentProgressFragmentDialog?) {
        // The toast appears only while the static instance is set, which is from onCreate, onStart
        // or onResume until onStop or onDestroy. Any exception from hiding the dialog or showing
        // the toast is ignored.
        takePictureActivity?.let {
            try {
                DialogUtil.hideBlockingDialog(pg)
                Toast.makeText(takePictureActivity, "Picture Shot Failed, Try Again", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        takePictureActivity = this
    }

    override fun onStart() {
        super.onStart()
        photographer?.startPreview()
        takePictureActivity = this
    }

    override fun onStop() {
        super.onStop()
        photographer?.stopPreview()
        // Clearing this here means a late failure after the screen leaves view shows no toast.
        takePictureActivity = null
    }

    override fun onDestroy() {
        super.onDestroy()
        takePictureActivity = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * This method is used to handle exception and send firebase analytics to server
     */
    private fun errorOccurred(ex: Throwable) {
        // Converting the throwable with Gson and sending it to the server is done best effort, and
        // any exception there is ignored.
        try {
            FirebaseAnalyticsUtil.logOnServer("CrashOccurred","Taking Picture via Camera kit Failed, Exception: "+Gson().toJson(ex))
        } catch (e: Exception) {
        } finally {
            // Because this is in finally, the canceled result and finish happen even when logging
            // throws.
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }
}
