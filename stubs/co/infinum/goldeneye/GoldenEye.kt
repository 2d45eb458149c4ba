// Stand-in for GoldenEye (co.infinum:goldeneye, not served by Maven Central): lists the cameras that
// Android's CameraManager reports and "opens" one on a TextureView; a picture is what that view shows
// at the moment it is taken (a plain grey frame when it shows nothing).
package co.infinum.goldeneye

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.TextureView
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.config.CameraInfo
import co.infinum.goldeneye.config.Facing

/**
 * Builder returns a SurfaceGoldenEye; open stores the view and config that takePicture needs, and
 * release clears them.
 */
interface GoldenEye {
    val availableCameras: List<CameraInfo>
    val config: CameraConfig?

    fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: InitCallback)
    fun takePicture(onPictureTaken: (Bitmap) -> Unit, onError: (Throwable) -> Unit)
    fun release()

    class Builder(private val activity: Activity) {
        private var logger: Logger? = null
        private var onZoomChanged: ((Int) -> Unit)? = null

        fun setLogger(logger: Logger) = apply { this.logger = logger }
        // The callback is dropped because this stub has no zoom; GoldenEye calls it when the zoom
        // level changes.
        fun setOnZoomChangedCallback(callback: (Int) -> Unit) = apply { onZoomChanged = callback }
        fun build(): GoldenEye = SurfaceGoldenEye(activity, logger)
    }
}

private class SurfaceGoldenEye(private val activity: Activity, private val logger: Logger?) : GoldenEye {
    private var textureView: TextureView? = null
    override var config: CameraConfig? = null
        private set

    override val availableCameras: List<CameraInfo>
        get() {
            val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            return manager.cameraIdList.map { cameraId ->
                val facing = when (manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> Facing.FRONT
                    CameraCharacteristics.LENS_FACING_BACK -> Facing.BACK
                    else -> Facing.EXTERNAL
                }
                object : CameraInfo {
                    override val id = cameraId
                    override val facing = facing
                }
            }
        }

    override fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: InitCallback) {
        this.textureView = textureView
        val opened = CameraConfig(cameraInfo)
        config = opened
        logger?.log("camera ${cameraInfo.id} open")
        // The stub never calls callback.onError, whereas GoldenEye reports a camera that fails to
        // open there.
        textureView.post {
            callback.onActive()
            callback.onReady(opened)
        }
    }

    override fun takePicture(onPictureTaken: (Bitmap) -> Unit, onError: (Throwable) -> Unit) {
        val view = textureView
        if (config == null || view == null) {
            onError(IllegalStateException("no camera is open"))
            return
        }
        val width = if (view.width > 0) view.width else 640
        val height = if (view.height > 0) view.height else 480
        val picture = view.getBitmap(width, height) ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawColor(Color.GRAY)
        }
        view.post { onPictureTaken(picture) }
    }

    override fun release() {
        config = null
        textureView = null
    }
}
