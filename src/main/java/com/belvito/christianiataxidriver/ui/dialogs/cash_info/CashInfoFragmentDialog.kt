/*
 * Shows a dialog that collects cash on hand and an odometer reading, either at login or before
 * logout, as chosen by the "isLogin" argument. That mode picks which app-config flags show or hide
 * each field. On login the values are posted to the server through LoginManager. On logout they
 * are written into the stored app config and LogOutUtil, and then the logout runs. A swipe is
 * checked in a fixed order (confirm checkbox, then cash, then odometer). A
 * ProblemInOdometerReading reply on login reveals the confirm checkbox. Editing the odometer or
 * ticking the checkbox then changes whether the button is enabled.
 */
package com.belvito.christianiataxidriver.ui.dialogs.cash_info

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.LoginManager
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.authentication.login_fragment.LoginFragmentViewModel
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.LogOutUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.google.android.material.textfield.TextInputEditText

import cz.msebera.android.httpclient.Header

/**
 * Create it through newInstance, because onCreateView reads "isLogin" via requireArguments, which
 * throws when no arguments bundle was set.
 */
class CashInfoFragmentDialog : GeneralDialog() {

    /**
     * Set in onCreateView and read by every later branch, so it only holds the real mode from
     * onCreateView onward.
     */
    var isOnLogin = false
    var viewModel: LoginFragmentViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Read before the view is built so that onViewCreated and onStart both see the chosen
        // mode.
        isOnLogin = requireArguments().getBoolean("isLogin")
        val view: View = inflater.inflate(R.layout.cash_info_dialog, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isOnLogin)
            // Meter stats are requested only in logout mode.
            HomeActivity.homeActivity?.taxiMeterBuilder?.requestMeterStats()

        val appConfig = PrefsUtil.getAppConfig()
        // Publishes this instance through the companion; each dialog that reaches this point
        // overwrites it, and nothing here clears it.
        dialogFragment = this
        view?.findViewById<TextView>(R.id.currencyText)
            ?.setText(appConfig?.config?.currency ?: CurrencyUtil.defaultCurrency)
        // Prefills the saved default cash. When the cash row is hidden this text stays in the
        // field, and on logout it still becomes cashDouble.
        view.findViewById<TextInputEditText>(R.id.cashValue)?.setText(
            PrefsUtil.getDefaultCash()
                .trim()
        )
        if (showCashOption()) {
            // Replaces the prefill with defaultCashOnLogin cut to an Int, e.g. 150.75 gives "150".
            // The selection then moves to index 3, putting the cursor after the digits.
            view?.findViewById<TextInputEditText>(R.id.cashValue)?.setText(
                appConfig!!.cashHandling.defaultCashOnLogin.toInt()
                .toString().trim())
            view?.findViewById<TextInputEditText>(R.id.cashValue)?.setSelection(
                appConfig!!.cashHandling.defaultCashOnLogin.toInt().toString().trim().length)
        } else {
            view?.findViewById<LinearLayout>(R.id.llCash)?.visibility = View.GONE
        }

        if (showOdoMeterReadingOption()) {
            // Clears the odometer field so that a fresh reading has to be typed.
            view?.findViewById<TextInputEditText>(R.id.etOdoMeter)?.setText("")
        } else view?.findViewById<LinearLayout>(R.id.llOdoMeter)?.visibility = View.GONE

        view.findViewById<SwipeButton>(R.id.btnOK)?.setOnActiveListener {
            ClickListener.recordEvent(
                "",
                getDialogName(),
                TapStreamEnums.DialogCashInfoLoginAndLogout.SUBMIT_ODOMETER_AND_OR_CASH_BTN_CLICKED.name
            )
            // Swipes that arrive while the fragment is not visible are ignored.
            if (isVisible) {
                // A null field falls back to "0", while an empty field stays "" after trim and is
                // passed to stringToDouble as is.
                val cashStr: String =
                    view?.findViewById<TextInputEditText>(R.id.cashValue)?.getText()?.toString()
                        ?.trim() ?: "0"
                val odoMeterReadingStr: String =
                    view?.findViewById<TextInputEditText>(R.id.etOdoMeter)?.getText()?.toString()
                        ?.trim()
                        ?: "0"
                val cashDouble: Double = DataTypeConversionUtil.stringToDouble(cashStr)
                val odoMeterReadingDouble: Double = DataTypeConversionUtil.stringToDouble(odoMeterReadingStr)
                hideKeyboard()
                // The first check is the confirm checkbox: while its container is visible, nothing
                // is sent until it is ticked.
                if(view.findViewById<LinearLayout>(R.id.checkboxContainer)?.visibility == View.VISIBLE &&
                   !view.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)!!.isChecked){
                    SnackbarUtil.displaySnackbar(context,if (isOnLogin) LoginActivity.view else HomeActivity.view,
                       getString(R.string.confirm_meter_reading)
                    )
                    // Flips the swipe button's state, as every branch of this chain does once the
                    // swipe is handled.
                    view?.findViewById<SwipeButton>(R.id.btnOK)?.toggleState()

                }else if(cashStr.isBlank() && showCashOption()){
                    if (isOnLogin)
                        SnackbarUtil.displaySnackbar(activity, LoginActivity.view,
                        	getString(R.string.enter_cash_in_pocket_vehicle)
                        )
                    else SnackbarUtil.displaySnackbar(activity, HomeActivity.view,
                            getString(R.string.enter_cash_in_pocket_vehicle)
                        )
                    view?.findViewById<SwipeButton>(R.id.btnOK)?.toggleState()

                }else if(odoMeterReadingDouble < 1 && showOdoMeterReadingOption()){
                    if (isOnLogin)
                        SnackbarUtil.displaySnackbar(activity?:AppUtils.runningActivity, LoginActivity.view,
                            getString(R.string.enter_odo_meter))
                    else SnackbarUtil.displaySnackbar(activity?:AppUtils.runningActivity, HomeActivity.view,
                            getString(R.string.enter_odo_meter))
                    view?.findViewById<SwipeButton>(R.id.btnOK)?.toggleState()

                }else{
                    if (isOnLogin) {
                        // Disables the button before the request so that a second swipe cannot
                        // send it again. The button comes back through the checkbox or an odometer
                        // edit, or the dialog is dismissed.
                        disableButton()
                        syncAfterLoginData(cashDouble, odoMeterReadingDouble)
                    } else {
                        // On logout the cash amount is stored as defaultCashOnLogin, so the next
                        // login dialog prefills it at the setText above.
                        appConfig!!.cashHandling.defaultCashOnLogin = cashDouble
                        LogOutUtil.setOdoMeterReading(odoMeterReadingDouble.toLong())
                        // False only when the checkbox is shown and ticked; in every other case
                        // validation is requested.
                        LogOutUtil.setValidateOdometerReading(
                            if(view.findViewById<LinearLayout>(R.id.checkboxContainer)!!.visibility == View.VISIBLE)
                            !view.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)!!.isChecked else true
                        )
                        PrefsUtil.saveAppConfig(appConfig)
                        val activity = activity
                        // The logout itself only runs when the hosting activity is HomeActivity.
                        if (activity is HomeActivity) {
                            LogOutUtil.logout(activity)
                        }
                    }
                    view?.findViewById<SwipeButton>(R.id.btnOK)?.toggleState()

                }
            }
        }
        // Returning false leaves the touch to the EditText itself, so focus and cursor placement
        // still work.
        view?.findViewById<TextInputEditText>(R.id.etOdoMeter)?.setOnTouchListener { _, _ ->
            showKeyboard()
            false
        }
        view?.findViewById<TextInputEditText>(R.id.cashValue)?.setOnTouchListener { _, _ ->
            showKeyboard()
            false
        }
        view?.findViewById<TextInputEditText>(R.id.etOdoMeter)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Editing the odometer after a flagged reading hides and unticks the checkbox
                    // and re-enables the button, so the new value is checked again.
                    if (view?.findViewById<LinearLayout>(R.id.checkboxContainer)?.visibility == View.VISIBLE) {
                        view?.findViewById<LinearLayout>(R.id.checkboxContainer)?.visibility = View.GONE
                        view?.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)?.isChecked = false
                        enableButton()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
       view.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)?.setOnClickListener(object :
           ClickListener("",getDialogName(),TapStreamEnums.DialogCashInfoLoginAndLogout
               .CHECK_BOX_TO_CONFIRM_DATA_ODOMETER_READING.name) {
            override fun onClickCallback(v: View?) {
                // The button's enabled state follows the checkbox.
                if (view?.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)!!.isChecked)
                    enableButton()
                else disableButton()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The login dialog cannot be dismissed by back or an outside touch; the logout dialog can.
        if (isOnLogin) isCancelable = false
        // Replaces the background resource set in onCreateView with a transparent one on each
        // start.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Posts the login values with the shift and vehicle ids from the stored driver object. The
     * progress dialog is shown in the request's onStart and hidden in both outcomes.
     */
    private fun syncAfterLoginData(cashDouble: Double?, odoMeterReadingDouble: Double?) {
        val progressDialog: TransparentProgressDialog? = CommonUtil.getProgressDialog()
        val manager = LoginManager()
        val shiftId = PrefsUtil.getDriverObject().shiftId
        val vehicleId = PrefsUtil.getDriverObject().vehicleId
        // Zero values are sent as null
        val defaultCash = if (cashDouble == 0.0 || cashDouble == null) null else cashDouble.toLong()

        // The odometer is compared after truncation, e.g. 0.9 becomes 0 and is sent as null, while
        // 12345.6 is sent as 12345.
        val odoMeterReading =
            if (odoMeterReadingDouble?.toLong() != 0L) odoMeterReadingDouble?.toLong() else null
        // The same rule as the logout branch: false only when the checkbox is visible and ticked.
        val validateOdoMeterReading =
            if(view?.findViewById<LinearLayout>(R.id.checkboxContainer)?.visibility
                ==View.VISIBLE){
                !view?.findViewById<AppCompatCheckBox>(R.id.cashCheckBox)!!.isChecked
            }else true
        manager.afterLoginData(AfterLoginDataRequestModel(shiftId.toLong(),vehicleId.toLong(),defaultCash,
            odoMeterReading,validateOdoMeterReading),
            object : IRestResponse() {
                override fun onStart() {
                    super.onStart()
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    // Marks the login dialog as done, so shouldShowDialogOnLogin returns false
                    // from now on.
                    PrefsUtil.saveLoginOdometerDialogShown(true)
                    dismissAllowingStateLoss()
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: ByteArray?,
                    throwable: Throwable?,
                ) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    // This status keeps the dialog open with the checkbox shown and the button
                    // disabled until the driver ticks it or edits the odometer.
                    if (CustomHttpStatusCodesEnum.ProblemInOdometerReading.code == statusCode) {
                        visibleCheckBox()
                        disableButton()

                    }else {
                        // Any other failure dismisses without setting the shown flag, so the login
                        // dialog stays due.
                        dismissAllowingStateLoss()
                    }
                }
            })
    }

    /**
     * A missing config or a missing cashHandling counts as false.
     */
    private fun showCashOption(): Boolean {
        return if(isOnLogin) PrefsUtil.getAppConfig()?.cashHandling?.askCashOnLogin ?: false
         else PrefsUtil.getAppConfig()?.cashHandling?.askCashOnLogout ?: false
    }
    private fun showOdoMeterReadingOption(): Boolean {
         return if (isOnLogin) PrefsUtil.getAppConfig()?.odoMeterHandling?.askOdoMeterOnLogin
                ?: false else PrefsUtil.getAppConfig()?.odoMeterHandling?.askOdoMeterOnLogout ?: false
    }

    /**
     * Uses the dialog's focused view, because the fields live in the dialog's window; when nothing
     * has focus, nothing happens.
     */
    private fun hideKeyboard() {
        val view = dialog?.currentFocus
        if (view != null) {
            val imm: InputMethodManager? =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showKeyboard() {
        val view = dialog?.currentFocus
        if (view != null) {
            val imm: InputMethodManager? =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard only as an implicit request, not a forced one.
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun visibleCheckBox() {
        // Called after the server flags the odometer reading; it reveals the confirmation the
        // swipe checks first.
        view?.findViewById<LinearLayout>(R.id.checkboxContainer)?.visibility = View.VISIBLE
    }
    fun disableButton() {
        // The clickAble text is shown exactly while the swipe button is disabled; enableButton
        // reverses both.
        view?.findViewById<TextView>(R.id.clickAble)?.visibility = View.VISIBLE
        view?.findViewById<SwipeButton>(R.id.btnOK)?.isEnabled = false
    }

    fun enableButton() {
        view?.findViewById<TextView>(R.id.clickAble)?.visibility = View.GONE
        view?.findViewById<SwipeButton>(R.id.btnOK)?.isEnabled = true
    }

    companion object {
        val TAG = "CashInfo"
        /**
         * Set in onViewCreated to the most recent instance.
         */
        var dialogFragment: CashInfoFragmentDialog? = null
        fun newInstance(isLogin: Boolean): CashInfoFragmentDialog {
            val f = CashInfoFragmentDialog()
            val args = Bundle()
            args.putBoolean("isLogin", isLogin)
            f.arguments = args
            return f
        }

        /**
         * Shown on login only when at least one login question is enabled and the stored
         * login-dialog-shown flag is false.
         */
        fun shouldShowDialogOnLogin(): Boolean {
            val shouldShow = PrefsUtil.getAppConfig()?.cashHandling?.askCashOnLogin == true || PrefsUtil.getAppConfig()?.odoMeterHandling?.askOdoMeterOnLogin == true
            // Requires at least one login question to be enabled and the stored shown flag to be
            // false; the flag is set after a successful sync.
            return shouldShow && !PrefsUtil.getLoginOdometerDialogShown()
        }
        fun shouldShowDialogOnLogout(): Boolean {
            // Unlike login, logout keeps no shown flag, so the dialog is due whenever either
            // logout question is enabled.
            val shouldShow = PrefsUtil.getAppConfig()?.cashHandling?.askCashOnLogout == true || PrefsUtil.getAppConfig()?.odoMeterHandling?.askOdoMeterOnLogout == true
            return shouldShow
        }
    }
}
