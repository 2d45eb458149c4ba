/*
 * A single shared object sends every upload on an OkHttp background thread, which is why results
 * are posted with postValue. Each call swaps in a fresh LiveData. Observers must therefore call
 * isUploaded() after uploadVideo to see that upload's result.
 */
package com.belvito.christianiataxidriver.ui.video_recording.repositories

import androidx.lifecycle.MutableLiveData
import com.belvito.christianiataxidriver.managers.BaseManager
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Uploads a recorded alarm video with its alarm id and the vehicle's position (multipart POST
 * Alarm/UploadVideo). isUploaded() reports the outcome of the last upload: true once the server
 * accepted it, false when it failed.
 */
object VideoAlarmRepository {

    private const val UPLOAD_VIDEO = "Alarm/UploadVideo"
    private val client = OkHttpClient()
    /**
     * Replaced on every upload, and returned as is by isUploaded().
     */
    private var uploaded = MutableLiveData<Boolean>()

    fun uploadVideo(video: MultipartBody.Part, alarmId: RequestBody, vehLat: RequestBody, vehLng: RequestBody) {
        // The new LiveData has no value, so an observer never sees the previous upload's result as
        // this one's.
        uploaded = MutableLiveData()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addPart(video)
            .addFormDataPart("AlarmId", null, alarmId)
            .addFormDataPart("VehLat", null, vehLat)
            .addFormDataPart("VehLng", null, vehLng)
            .build()
        val request = Request.Builder().url(BuildUtils.getApiUrl() + UPLOAD_VIDEO).post(body)
        // The auth and vehicle headers are added only when a driver and each value are present.
        PrefsUtil.getDriverObject()?.let { driver ->
            driver.authToken?.let { request.header(BaseManager.AUTH_TOKEN, it) }
            driver.vehicleId?.let { request.header("VehicleId", it.toString()) }
        }
        // Captured so this call's result goes to its own LiveData, even if a newer upload has
        // already replaced the field.
        val result = uploaded
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.e(e, "VideoRecording: upload failed")
                result.postValue(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // use() closes the response. Any non-2xx status counts as a failed upload.
                response.use { result.postValue(it.isSuccessful) }
            }
        })
    }

    fun isUploaded(): MutableLiveData<Boolean> = uploaded
}
