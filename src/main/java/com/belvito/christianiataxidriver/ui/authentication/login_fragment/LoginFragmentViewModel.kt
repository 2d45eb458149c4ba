/*
 * Sends the driver login request and hands the result to observers through loginLiveData.
 * loginDriver shows a progress dialog and posts the request through LoginManager. Each callback
 * hides the dialog and then posts a LiveDataWrapper whose first argument is false on success and
 * true on failure. The email, password, firebaseToken and taxiId fields start as empty strings and
 * hold form values between calls.
 */
package com.belvito.christianiataxidriver.ui.authentication.login_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.LoginManager
import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel
import com.belvito.christianiataxidriver.models.LoginLiveModel
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.LiveDataWrapper
import cz.msebera.android.httpclient.Header

class LoginFragmentViewModel: ViewModel() {

    var loginLiveData: MutableLiveData<LiveDataWrapper<LoginLiveModel?>>? = MutableLiveData()
    var cashInfoLiveData: MutableLiveData<LoginRequestModel?>? = MutableLiveData()
    var email = ""
    var password = ""
    var firebaseToken = ""
    var taxiId = ""

    fun loginDriver(loginRequestModel: LoginRequestModel) {
        val progressDialog: TransparentProgressDialog? = CommonUtil.getProgressDialog()
        progressDialog?.show()
        LoginManager().loginPostService(loginRequestModel, object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                // A success with no body posts nothing, so observers get no update for that call.
                if (responseBody == null) return
                loginLiveData?.value = LiveDataWrapper(false, LoginLiveModel(statusCode, responseBody), headers)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, throwable: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
                // Any exception raised while building the model or setting the LiveData value is
                // logged here and not rethrown.
                try {
                    // A null failure body becomes an empty array, so LoginLiveModel always gets
                    // bytes to read. The headers are not passed on failure.
                    loginLiveData?.value = LiveDataWrapper(true, LoginLiveModel(statusCode, responseBody ?: ByteArray(0)))
                    throwable?.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogUtil.logException(e)
                }
            }
        })
    }
}
