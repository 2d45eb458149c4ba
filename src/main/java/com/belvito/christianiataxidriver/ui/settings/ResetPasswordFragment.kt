/*
 * Runs the settings screen where a driver changes their password, with three password fields, a
 * show/hide icon for each, a reset button and a back arrow. onViewCreated wires every listener. A
 * reset tap runs isValid, then changePasswordRequest, which sends the values built by setParams
 * through ResetPassManager. The response callbacks show a snackbar, may navigate back through
 * rightPanelRedirection, and always close the progress dialog opened before the request. Each
 * icon's view tag holds that field's visibility state between taps.
 */
package com.belvito.christianiataxidriver.ui.settings

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ResetPassManager
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.google.android.material.textfield.TextInputEditText
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import timber.log.Timber

class ResetPasswordFragment: BaseFragment(R.layout.reset_password_layout) {

    companion object {
        /**
         * Builds the fragment with no arguments bundle, since every value it needs is read from
         * the views or PrefsUtil at tap time.
         */
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three icons share one listener, which picks its branch from the tapped view's id.
        view.findViewById<ImageView>(R.id.currentIcon).setOnClickListener(visibleIconClickListener)
        view.findViewById<ImageView>(R.id.newIcon).setOnClickListener(visibleIconClickListener)
        view.findViewById<ImageView>(R.id.resetIcon).setOnClickListener(visibleIconClickListener)
        // A reset tap only sends the request when isValid returns true; otherwise isValid has
        // already shown the reason in a snackbar.
        view.findViewById<Button>(R.id.resetBtn).setOnClickListener(object :
            ClickListener("", screenName, TapStreamEnums.ResetPasswordFromSetting.RESET_BUTTON_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                if (isValid()) {
                    changePasswordRequest()
                }
            }
        })
        view.findViewById<ImageView>(R.id.backArrowResetPass).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                // If rightPanelRedirection is null, the back tap records its event but does not
                // navigate.
                rightPanelRedirection?.returnBackFromResetPassword()
            }

        })

    }

    // Icon tag 0 means the password is hidden, 1 means it is shown
    private val visibleIconClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Each branch records its own tap event, then flips the icon drawable, the field's
            // inputType and the tag together, so the three stay in step. A tag equal to 0 switches
            // the field to visible; any other tag, including one never set, takes the else branch
            // and hides it.
            R.id.currentIcon -> {
                ClickListener.recordEvent("", screenName, TapStreamEnums.ResetPasswordFromSetting.CURRENT_PASSWORD_VISIBILITY_ICON.name)
                if (view?.findViewById<ImageView>(R.id.currentIcon)!!.tag == 0) {
                    view?.findViewById<ImageView>(R.id.currentIcon)!!.setImageResource(R.drawable.show_pass)
                    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the typed characters, while the
                    // else branch's TYPE_TEXT_VARIATION_PASSWORD masks them; both keep
                    // TYPE_CLASS_TEXT.
                    view?.findViewById<TextInputEditText>(R.id.current)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    view?.findViewById<ImageView>(R.id.currentIcon)!!.tag = 1
                } else {
                    view?.findViewById<ImageView>(R.id.currentIcon)!!.setImageResource(R.drawable.hide_pass)
                    view?.findViewById<TextInputEditText>(R.id.current)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    view?.findViewById<ImageView>(R.id.currentIcon)!!.tag = 0
                }
            }
            // Same toggle as above, applied to the newPass field.
            R.id.newIcon -> {
                ClickListener.recordEvent("", screenName, TapStreamEnums.ResetPasswordFromSetting.NEW_PASSWORD_VISIBILITY_ICON.name)
                if (view?.findViewById<ImageView>(R.id.newIcon)!!.tag == 0) {
                    view?.findViewById<ImageView>(R.id.newIcon)!!.setImageResource(R.drawable.show_pass)
                    view?.findViewById<TextInputEditText>(R.id.newPass)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    view?.findViewById<ImageView>(R.id.newIcon)!!.tag = 1
                } else {
                    view?.findViewById<ImageView>(R.id.newIcon)!!.setImageResource(R.drawable.hide_pass)
                    view?.findViewById<TextInputEditText>(R.id.newPass)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    view?.findViewById<ImageView>(R.id.newIcon)!!.tag = 0
                }
            }
            // Same toggle as above, applied to the reEnterPass field.
            R.id.resetIcon -> {
                ClickListener.recordEvent("", screenName, TapStreamEnums.ResetPasswordFromSetting.REENTER_NEW_PASSWORD_VISIBILITY_ICON.name)
                if (view?.findViewById<ImageView>(R.id.resetIcon)!!.tag == 0) {
                    view?.findViewById<ImageView>(R.id.resetIcon)!!.setImageResource(R.drawable.show_pass)
                    view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    view?.findViewById<ImageView>(R.id.resetIcon)!!.tag = 1
                } else {
                    view?.findViewById<ImageView>(R.id.resetIcon)!!.setImageResource(R.drawable.hide_pass)
                    view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    view?.findViewById<ImageView>(R.id.resetIcon)!!.tag = 0
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported. Empty fields come
     * first, then any field shorter than 4 characters, then the current password matching the new
     * or re-entered one, then a mismatch between new and re-entered. For example, current "abcd"
     * with new "abcd1" and re-entered "abcd2" passes the first three checks and fails the last
     * with pass_not_matching.
     */
    fun isValid(): Boolean {
        if (view?.findViewById<TextInputEditText>(R.id.current)!!.text.toString() == "" || view?.findViewById<TextInputEditText>(R.id.newPass)!!.text.toString()
                        == "" || view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.text.toString() == "") {
            SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.field_empty))
            return false
        } else if (view?.findViewById<TextInputEditText>(R.id.current)!!.text.toString().length < 4 || view?.findViewById<TextInputEditText>(R.id.newPass)!!.text.toString().length < 4
                || view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.text.toString().length < 4) {
            SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.reset_pass_inst_two))
            return false
        } else if (view?.findViewById<TextInputEditText>(R.id.current)!!.text.toString() == view?.findViewById<TextInputEditText>(R.id.newPass)!!.text.toString() || view?.findViewById<TextInputEditText>(R.id.current)!!.text.toString()
                        == view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.text.toString()) {
            SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.reset_pass_inst_one))
            return false
        } else if (view?.findViewById<TextInputEditText>(R.id.newPass)!!.text.toString() != view?.findViewById<TextInputEditText>(R.id.reEnterPass)!!.text.toString()) {
            SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.pass_not_matching))
            return false
        }
        return true
    }

    /**
     * Sends only the current and new passwords plus the email from the stored driver profile. The
     * re-entered value is left out because isValid has already required it to equal the new one.
     */
    private fun setParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        val profile = PrefsUtil.getDriverObject()
        params["OldPassword"] = view?.findViewById<TextInputEditText>(R.id.current)!!.text.toString()
        params["NewPassword"] = view?.findViewById<TextInputEditText>(R.id.newPass)!!.text.toString()
        params["EmailId"] = profile.email
        return params
    }

    private fun changePasswordRequest() {
        // The dialog opened here must be closed on every outcome; each path in onSuccess and
        // onFailure ends by calling hideProgressDialog with this same reference.
        val pg = CommonUtil.getProgressDialog()
        pg?.show()
        val passManager = ResetPassManager()
        passManager.ChangePassword(setParams(), object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                // With an empty-bodied success, the dialog is closed and nothing is shown.
                if (responseBody == null) {
                    CommonUtil.hideProgressDialog(pg)
                    return
                }
                try {
                    val str = String(responseBody, Charset.forName("UTF-8"))
                    // Kotlin's toBoolean is true only for the text "true" in any letter case. Any
                    // other body, such as "false" or "1", shows no message and leaves the screen
                    // open.
                    val result = str.toBoolean()
                    if (result) {
                        SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.password_change_success))
                        // Navigation back happens only after a true result, so the user stays on
                        // the form for any other body.
                        rightPanelRedirection?.returnBackFromResetPassword()
                    }
                } catch (e: Exception) {
                    // A decoding or display error is logged three ways, and execution then falls
                    // through to close the dialog below.
                    Timber.e("ResetPassword Exp %s", e.toString())
                    e.printStackTrace()
                    ErrorLogUtil.logError("Exception: ResetPassword", e.toString(), e)
                }
                CommonUtil.hideProgressDialog(pg)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?, error: Throwable?) {
                // Known server status codes map to specific messages; every other failure code,
                // including ones from connection errors, shows network_error.
                if (statusCode == CustomHttpStatusCodesEnum.OldPasswordNotMatched.code)
                    SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.current_pass_mismatch))
                else if (statusCode == CustomHttpStatusCodesEnum.AccountIsNotActive.code)
                    SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.account_inactive))
                else if (statusCode == CustomHttpStatusCodesEnum.ModelIsInvalid.code)
                    SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.invalid_request))
                else
                    SnackbarUtil.displaySnackbar(activity as Context?, HomeActivity.view, getString(R.string.network_error))
                CommonUtil.hideProgressDialog(pg)
                // error may be null, so the logged message can be null.
                Timber.e("ResetPassword failure %s", error?.message)
            }
        })
    }

}
