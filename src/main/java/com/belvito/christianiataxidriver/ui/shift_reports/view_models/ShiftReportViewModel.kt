/*
 * Requests shift reports through ShiftManager, using the map from the given ShiftReport's toMap(),
 * and publishes the raw response body in a LiveData for observers. The progress dialog from
 * CommonUtil, if there is one, is shown when the request starts and hidden on both success and
 * failure. A failure publishes nothing, so observers only ever receive non-null byte arrays.
 */
package com.belvito.christianiataxidriver.ui.shift_reports.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ShiftManager
import com.belvito.christianiataxidriver.models.ShiftReport
import com.belvito.christianiataxidriver.util.CommonUtil

import cz.msebera.android.httpclient.Header

import timber.log.Timber

class ShiftReportViewModel : ViewModel() {

    var response = MutableLiveData<ByteArray>()

    fun callApi(shiftReports: ShiftReport) {
        val progressDialog = CommonUtil.getProgressDialog()

        ShiftManager().getShiftReports(shiftReports.toMap(), object : IRestResponse() {
            override fun onStart() {

                if (progressDialog != null) {
                    progressDialog.show()
                }

            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: ByteArray?) {

                CommonUtil.hideProgressDialog(progressDialog)

                Timber.e("RE")

                // A null body returns early without touching the LiveData, so observers keep
                // whatever value they last saw.
                if (response == null) {
                    return
                }

                this@ShiftReportViewModel.response.value = response

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
            }

        })

    }

}
