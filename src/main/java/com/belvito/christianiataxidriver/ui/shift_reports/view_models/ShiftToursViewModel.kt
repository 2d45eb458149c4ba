/*
 * Fetches the tours of one shift by its id through ShiftManager and reports the outcome in two
 * LiveData fields: response gets the raw body of a successful call, and failure is assigned when
 * the call fails. The progress dialog from CommonUtil, if any, is shown when the request starts
 * and hidden on either outcome, and a null success body publishes nothing.
 */
package com.belvito.christianiataxidriver.ui.shift_reports.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ShiftManager
import com.belvito.christianiataxidriver.util.CommonUtil

import cz.msebera.android.httpclient.Header

import timber.log.Timber

class ShiftToursViewModel : ViewModel() {

    var response = MutableLiveData<ByteArray>()
    var failure = MutableLiveData<Boolean>()

    fun callApi(shiftId: Long) {
        val progressDialog = CommonUtil.getProgressDialog()

        ShiftManager().getShiftTours(shiftId, object : IRestResponse() {
            override fun onStart() {
                super.onStart()

                if (progressDialog != null) {
                    progressDialog.show()
                }

            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: ByteArray?) {

                CommonUtil.hideProgressDialog(progressDialog)

                Timber.e("RE")

                if (response == null) {
                    return
                }

                this@ShiftToursViewModel.response.value = response
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                // LiveData notifies observers on every assignment, even when the value stays
                // false, so each failed call still reaches them.
                failure.value = false;
                CommonUtil.hideProgressDialog(progressDialog)

                if (error != null) {
                    error.printStackTrace()
                    Timber.e(error)
                }
            }

        })

    }

}
