/*
 * Shows a full-screen dialog on the login screen that cannot be dismissed, displays the device ID
 * and lets the driver retry the configuration request. onCreateView inflates the layout and locks
 * cancellation. onViewCreated reads the ID and wires the retry button. onStart stretches the
 * window to the screen. Retry sends the ID captured in onViewCreated, with the hosting
 * LoginActivity, to ConfigUtil.getConfigFile.
 */
package com.belvito.christianiataxidriver.ui.dialogs.vehicle_registration

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class VehicleRegistrationDialog : GeneralDialog() {
    var parent: LoginActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View? = activity?.layoutInflater?.inflate(R.layout.vehicle_registration_dialog, container)

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Fragment-level and dialog-level flags are both cleared, so neither back press nor an
        // outside tap closes the dialog.
        isCancelable = false
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a LoginActivity, otherwise this cast throws.
        parent = activity as LoginActivity
        val configUtil = ConfigUtil()
        var imei = ""
        // When ConfigUtil reports the dialog as already shown, the ID stays blank, so the label is
        // blank and retry sends that blank value.
        if (!configUtil.isDialogShown) {
            // Falls back to AppUtils.runningActivity when parent is null.
            imei = ConfigUtil.getDeviceUniqueId(parent ?: AppUtils.runningActivity!!)
        }
        requireView().findViewById<TextView>(R.id.vehicle_imei).text = imei
        requireView().findViewById<LinearLayout>(R.id.vehicle_retry).setOnClickListener(object : ClickListener("", this.dialogName, TapStreamEnums.DialogVehicleRegitrationOnLogin.BTN_RETRY_TO_CHECK_REGISTRATION_OF_VEHICLE.name) {
            override fun onClickCallback(v: View) {
                if (parent != null) {
                    parent?.let { configUtil.getConfigFile(it, imei) }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done here, once the dialog window exists, so the dialog fills the whole
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        val TAG = "VehicleReg"

        fun newInstance(): VehicleRegistrationDialog {
            return VehicleRegistrationDialog()
        }
    }
}
