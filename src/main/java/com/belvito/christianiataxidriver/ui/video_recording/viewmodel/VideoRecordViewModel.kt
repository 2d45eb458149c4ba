/*
 * Starts a video upload through VideoAlarmRepository and hands the repository's upload-result
 * LiveData to observers. initUpload must run before uploadVideo, because isUploaded stays null
 * until initUpload stores the repository's LiveData reference. Nothing in this class writes to
 * errorMessage.
 */
package com.belvito.christianiataxidriver.ui.video_recording.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvito.christianiataxidriver.ui.video_recording.repositories.VideoAlarmRepository

import okhttp3.MultipartBody
import okhttp3.RequestBody

class VideoRecordViewModel : ViewModel() {
    var isUploaded: MutableLiveData<Boolean>? = null
    var errorMessage: MutableLiveData<String> = MutableLiveData()

    fun initUpload(
        video: MultipartBody.Part,
        driverId: RequestBody,
        vehLat: RequestBody,
        vehLng: RequestBody
    ) {
        VideoAlarmRepository.uploadVideo(video, driverId, vehLat, vehLng)
        isUploaded = VideoAlarmRepository.isUploaded()
    }

    fun uploadVideo(): LiveData<Boolean>? {
        return isUploaded
    }
}
