/*
 * Asks the server to email a password-reset verification code for a username. The progress dialog
 * is shown in onStart and hidden in each callback. A body that is exactly "true" stores the
 * username on LoginActivity as resetEmail and moves to the verify-email screen.
 * ConfirmPFragmentViewModel later sends that stored email with the code. Any other body shows an
 * invalid-email snackbar, and a network failure shows a network error snackbar.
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
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import cz.msebera.android.httpclient.Header
import timber.log.Timber

class GetVCodeViewMode : ViewModel() {

    fun sendVerificationEmailRequest(parent: LoginActivity, userName: String) {
        val progressDialog: TransparentProgressDialog? = CommonUtil.getProgressDialog()
        ResetPassManager().sendVerificationCode(userName, object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                try {
                    CommonUtil.hideProgressDialog(progressDialog)
                    val reResponse = String(responseBody!!)
                    Timber.e("GetVerificationCode response is %s", reResponse)
                    // The match is exact text, so a body of "false" or "TRUE" counts as an unknown
                    // email.
                    val b_response = reResponse == "true"
                    if (b_response) {
                        // The username is stored on the activity so that the confirm step can send
                        // it later as EmailId.
                        parent.resetEmail = (userName)
                        // 2002 is the navigation id of the verify-email screen
                        parent.fragmentNavigation(2002, "VerifyEmail", true, null)
                    } else {
                        SnackbarUtil.displaySnackbar(
                                parent, LoginActivity.view,
                                LoginActivity.loginActivity?.getString(R.string.please_enter_valid_email),
                        )
                    }
                } catch (e: Exception) {
                    Timber.e("GetVerificationCode Exp %s", e.toString())
                    e.printStackTrace()
                    ErrorLogUtil.logError("Exception: GetVerificationCode", e.toString(), e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, throwable: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
                Timber.e("GetVerificationCode failure %s", throwable!!.message)
                // On failure the snackbar is shown on AppUtils.runningActivity and not on parent,
                // while its text still comes from LoginActivity.loginActivity.
                SnackbarUtil.displaySnackbar(
                        AppUtils.runningActivity, LoginActivity.view,
                        LoginActivity.loginActivity?.getString(R.string.network_error),
                )
            }
        })
    }
}
