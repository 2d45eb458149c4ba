/*
 * Checks a reset-password code against the server for the email stored on the LoginActivity, then
 * either opens the next screen or shows a snackbar. sendVerifyCodeRequest builds the request body
 * through getMap, which also stores the entered code on the activity. It passes a callback whose
 * onStart shows the shared progress dialog and whose onSuccess and onFailure both hide it. A code
 * counts as valid only when the response body equals the text true.
 */
package com.belvito.christianiataxidriver.ui.authentication.reset_password.view_model

import androidx.lifecycle.ViewModel
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ResetPassManager
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import cz.msebera.android.httpclient.Header
import timber.log.Timber

class VerifyEmailViewModel : ViewModel() {

    fun sendVerifyCodeRequest(parent: LoginActivity, pinViewValue: String) {
        val progesDialog = CommonUtil.progressDialog
        // getMap is evaluated before the request starts, so parent.verifyCode is already set by
        // the time any callback runs.
        ResetPassManager().VerifyCode(getMap(parent,pinViewValue), object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                CommonUtil.hideProgressDialog(progesDialog)
                try {
                    val Response = String(responseBody!!)
                    Timber.e("VerifyEmail response is %s", Response)
                    // The comparison is exact, so a body such as True, true with a trailing
                    // newline, or a JSON object is treated as an invalid code.
                    val Valid = Response == "true"
                    if (Valid) {
                        // 2003 is the confirm password screen
                        parent.fragmentNavigation(2003, "ConfirmPassword", true, null)
                    } else {
                        SnackbarUtil.displaySnackbar(
                            parent, LoginActivity.view,
                            LoginActivity.loginActivity?.getString(R.string.code_invalid)
                        )
                    }
                } catch (e: Exception) {
                    // A null body makes the !! above throw and lands here, so the error is logged
                    // and no snackbar is shown.
                    Timber.e("VerifyEmail Exp %s", e.toString())
                    e.printStackTrace()
                    ErrorLogUtil.logError("Exception: VerifyEmail", e.toString(), e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                CommonUtil.hideProgressDialog(progesDialog)
                Timber.e("VerifyEmail failure %s", error!!.message)
                SnackbarUtil.displaySnackbar(
                    parent,
                    LoginActivity.view,
                    LoginActivity.loginActivity?.getString(R.string.network_error)
                )
            }

            override fun onStart() {
                progesDialog?.show()
            }
        })
    }

    private fun getMap(parent: LoginActivity, pinViewValue: String)
            : Map<String?, Any?> {
        val Param = HashMap<String?, Any?>()
        // A missing reset email is sent as an empty string rather than left out of the map.
        Param["EmailId"] = parent.resetEmail ?: ""
        Param["TemporaryPassword"] = pinViewValue
        // Storing the code on the activity is a side effect of building the map.
        parent.verifyCode = pinViewValue
        return Param
    }


}
