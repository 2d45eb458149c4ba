/*
 * Completes a password reset by sending the reset email and verification code stored on
 * LoginActivity, together with the new password, to ResetPassManager. The progress dialog is shown
 * in onStart and hidden in each callback. The success body is read as text, and only the exact
 * text "true" counts as a changed password. That case clears the stored email and code and
 * restarts the activity. Any other text, or a network failure, shows a snackbar.
 */
package com.belvito.christianiataxidriver.ui.authentication.reset_password.view_model

import androidx.lifecycle.ViewModel
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ResetPassManager
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import cz.msebera.android.httpclient.Header
import timber.log.Timber

class ConfirmPFragmentViewModel: ViewModel() {

    fun sendResetPasswordRequest(parent: LoginActivity, newPassword: String) {
        val progressDialog: TransparentProgressDialog? = CommonUtil.getProgressDialog()
        // A missing email or code is sent as an empty string, so the request is always made and
        // the server decides the result.
        ResetPassManager().ResetPassword(getMap(parent.resetEmail ?: "", newPassword, parent.verifyCode ?: ""), object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                try {
                    val reResponse = String(responseBody!!)
                    Timber.e("ResetPassword response is %s", reResponse)
                    // The comparison is exact, so a body of "true\n" or a quoted "\"true\"" takes
                    // the else branch and shows the unable-to-process message.
                    val b_response = reResponse == "true"
                    if (b_response) {
                        SnackbarUtil.displaySnackbar(
                                parent, LoginActivity.view,
                                LoginActivity.loginActivity?.getString(R.string.password_change_success),
                        )
                        // The stored email and code are cleared before the restart, so a restarted
                        // flow does not reuse them.
                        parent.resetEmail = ""
                        parent.verifyCode = ""
                        parent.restartActivity()
                    } else {
                        SnackbarUtil.displaySnackbar(
                                parent, LoginActivity.view,
                                LoginActivity.loginActivity?.getString(R.string.unable_p_request),
                        )
                    }
                } catch (e: Exception) {
                    Timber.e("ResetPassword Exp %s", e.toString())
                    e.printStackTrace()
                    ErrorLogUtil.logError("Exception: ResetPassword", e.toString(), e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, throwable: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
                Timber.e("ResetPassword failure %s", throwable!!.message)
                SnackbarUtil.displaySnackbar(
                        parent, LoginActivity.view,
                        LoginActivity.loginActivity?.getString(R.string.network_error),
                )
            }
        })
    }

    /**
     * The keys are the request field names the reset call sends. The emailed verification code
     * goes under TemporaryPassword.
     */
    private fun getMap(email: String, newPassword: String, code: String): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["EmailId"] = email
        map["Password"] = newPassword
        map["TemporaryPassword"] = code
        return map
    }
}
