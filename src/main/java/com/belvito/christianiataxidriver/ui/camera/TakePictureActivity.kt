/*
 * Shows a live camera preview on a TextureView using GoldenEye, lets the user take a photo or
 * cycle through the cameras, and returns the saved JPEG to the caller. onStart opens the first
 * camera, asking for CAMERA permission if needed, and onStop releases it. A shot goes to a new
 * temp file in the app's external files directory. That file is kept in HomeActivity.imageFile and
 * its path is put in the result intent before the activity finishes. The companion field points to
 * this instance only between onResume and onPause.
 */
package com.belvito.christianiataxidriver.ui.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import co.infinum.goldeneye.GoldenEye
import co.infinum.goldeneye.InitCallback
import co.infinum.goldeneye.Logger
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.config.CameraInfo
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream

class TakePictureActivity : BaseActivity() {

    /**
     * Built in onCreate, which runs before any click and before onStart opens a camera, so every
     * later use finds it set.
     */
    private lateinit var goldenEye: GoldenEye
    var pg: GeneralDialog? = null
    companion object{
        /**
         * Holds this instance while it is resumed and is null at all other times.
         */
        var takePictureActivity: TakePictureActivity? = null
        /**
         * Also passed as the screen name to every ClickListener.recordEvent call in this class.
         */
        const val className = "TakePictureActivity"
    }

    override fun getClassName() = TakePictureActivity.className
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.belvito.christianiataxidriver.R.layout.activity_take_picture)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The camera object has to exist before onStart, which opens the first camera right after
        // onCreate.
        initGoldenEye()
        initListeners()
    }

    private fun initListeners() {
        findViewById<ImageView>(com.belvito.christianiataxidriver.R.id.ivTakeShot).setOnClickListener {
            ClickListener.recordEvent("", className, TapStreamEnums.TakePictureActivity.BTN_TAKE_PICTURE.name)
            com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil.logOnServer("TakingPicture","taking picture")
            com.belvito.christianiataxidriver.util.AnimUtil.animateEaseInOut(findViewById(com.belvito.christianiataxidriver.R.id.ivTakeShot))
            // The spinner stays visible until the activity finishes on success, or until the error
            // callback hides it.
            findViewById<ProgressBar?>(com.belvito.christianiataxidriver.R.id.pbProcessingImage)?.visibility = View.VISIBLE
            // The first lambda gets the captured Bitmap as it. The trailing lambda gets the
            // Throwable when capture fails.
            goldenEye.takePicture({
                com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil.logOnServer("PictureShot","picture shoot success")
                // The timestamp prefix always meets createTempFile's three-character minimum, and
                // the method adds a unique part so names do not collide. The file is stored in a
                // static field so the caller can read it after this activity ends.
                com.belvito.christianiataxidriver.HomeActivity.imageFile = File.createTempFile(
                    System.currentTimeMillis().toString(),  /* prefix */
                    ".jpg",  /* suffix */
                    getExternalFilesDir(null) /* directory */
                )

                val fos = FileOutputStream(com.belvito.christianiataxidriver.HomeActivity.imageFile)
                // Saves at full JPEG quality. The stream is flushed and closed before the path is
                // returned, so the caller reads a complete file.
                it.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                val intent = Intent()
                // The data is a bare file path with no scheme, so the receiver must treat it as a
                // path and not a content Uri.
                intent.data = Uri.parse(com.belvito.christianiataxidriver.HomeActivity.imageFile?.path)
                setResult(RESULT_OK, intent)
                finish()
            }) {
                // On failure the screen stays open so the user can press the shutter again.
                findViewById<ProgressBar?>(com.belvito.christianiataxidriver.R.id.pbProcessingImage)?.visibility = View.GONE
                com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil.logOnServer("ErrorTakingShot","${Gson().toJson(it)}")
                it.printStackTrace()
            }
        }

        findViewById<ImageView>(com.belvito.christianiataxidriver.R.id.switchCameraView).setOnClickListener {
            ClickListener.recordEvent("", className, TapStreamEnums.TakePictureActivity.BTN_SWITCH_CAMERA_VIEW.name)
            com.belvito.christianiataxidriver.util.AnimUtil.animateEaseInOut(findViewById(com.belvito.christianiataxidriver.R.id.switchCameraView))
            // Example: with two cameras and camera 1 open, (1 + 1) % 2 gives 0, so it wraps to the
            // first camera. If no open camera matches, indexOfFirst returns -1 and the next index
            // is 0.
            val currentCameraIndex = goldenEye.availableCameras.indexOfFirst { it.id == goldenEye.config?.id }
            val nextCameraIndex = (currentCameraIndex + 1) % goldenEye.availableCameras.size
            openCamera(goldenEye.availableCameras[nextCameraIndex])
        }
    }

    override fun onStart() {
        super.onStart()
        // Add second or third camera here if not working with first
        if (goldenEye.availableCameras.isNotEmpty()) {
            openCamera(goldenEye.availableCameras[0])
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one openCamera uses. Once permission is granted, opening the
        // first camera is tried again.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && goldenEye.availableCameras.isNotEmpty()) {
            openCamera(goldenEye.availableCameras[0])
        }
    }

    override fun onResume() {
        super.onResume()
        takePictureActivity = this
    }

    override fun onPause() {
        super.onPause()
        takePictureActivity = null
    }
    override fun onStop() {
        super.onStop()
        // Frees the camera whenever the screen leaves view. onStart opens it again.
        goldenEye.release()
    }

    /**
     * Passed to every open call. onReady does nothing, and open errors are only printed.
     */
    private val initCallback = object : InitCallback() {
        override fun onReady(config: CameraConfig) {
            // Camera opened, you can set preview callbacks etc
        }

        override fun onError(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Sends the library's text messages to Timber at error level and prints its throwables.
     */
    private val logger = object : Logger {
        override fun log(t: Throwable) {
            t.printStackTrace()
        }

        override fun log(message: String) {
            timber.log.Timber.e("GoldenEye: $message")
        }
    }

    private fun initGoldenEye() {
        goldenEye = GoldenEye.Builder(this)
            .setLogger(logger)
            .setOnZoomChangedCallback {
                // Do something with the zoom level change
            }
            .build()
    }

    private fun openCamera(cameraInfo: CameraInfo) {
        // Without permission, it only sends a request. The open is retried in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val preview: TextureView = findViewById(R.id.preview)
            goldenEye.open(preview, cameraInfo = cameraInfo, callback = initCallback)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }
}
