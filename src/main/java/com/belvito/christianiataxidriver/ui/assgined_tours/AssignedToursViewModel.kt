/*
 * Holds the assigned-tours response and the loading flag, so both survive fragment view
 * re-creation. callApi turns the flag on, asks BookingManager for the tours of the vehicle id in
 * the stored driver object, and turns the flag off again when the request ends. Only a successful
 * request with a non-null body publishes new data; otherwise the previously published response
 * stays in place.
 */
package com.belvito.christianiataxidriver.ui.assgined_tours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.util.LiveDataWrapper
import com.belvito.christianiataxidriver.util.PrefsUtil
import cz.msebera.android.httpclient.Header

class AssignedToursViewModel : ViewModel() {
    var liveDataWrapper = MutableLiveData<LiveDataWrapper<ByteArray>>() // api response
    var showProgressObservable = MutableLiveData<Boolean>() // for showing progress

    fun callApi() {
        showProgressObservable.value = true
        val bookingManager = BookingManager()
        // A new BookingManager is created for each call, and the vehicle id is read from
        // preferences at call time.
        bookingManager.getAssignedTours(PrefsUtil.getDriverObject().vehicleId, object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?) {
                showProgressObservable.value = false
                // The spinner is already cleared, but nothing is emitted, so the fragment keeps
                // showing its last list.
                if (responseBody == null) return
                liveDataWrapper.setValue(LiveDataWrapper(false, responseBody))
            }

            override fun onFailure(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?, error: Throwable?) {
                // Failures publish no data, so the fragment only sees the spinner stop.
                showProgressObservable.value = false
            }
        })
    }

}
