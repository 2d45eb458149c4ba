/*
 * Shows a full-screen dialog that cannot be cancelled and tells the driver about a taximeter
 * Bluetooth problem. The dialog offers one action for each kind of problem, plus a logout button.
 * The factory stores the problem kind as an int in the fragment arguments. onViewCreated reads it
 * back and picks one branch, which sets the message, the button label and the click action. Those
 * actions act on shared static state (HomeActivity.homeActivity, TaxiMeterUtil, AlberenUtil)
 * rather than on this fragment. onStart forces full-screen size and non-cancelable mode, and
 * onStop always dismisses the dialog, so it never outlives the screen going to the background.
 */
package com.belvito.christianiataxidriver.ui.dialogs.bluetooth_connectivity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.BluetoothDialogTypeEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.CashInfoFragmentDialog
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LogOutUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

class BluetoothConnectionDialog : GeneralDialog() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
            R.layout.bluetooth_connectivity_dialog,
            container, false
        )

        // Window setup happens here, before the view is returned, because Android requires
        // requestFeature to be called before the dialog window receives its content. Both the
        // dialog and the fragment are made non-cancelable, so back presses and outside touches
        // cannot close it.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            isCancelable = false
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the value 1 is used. getByValue can return null (the later code uses
        // ?.name). A null or unmatched type enters none of the branches below, so the layout keeps
        // its default text and only the logout button is wired.
        val bluetoothDialogType =
            BluetoothDialogTypeEnum.getByValue(if (arguments == null) 1 else requireArguments().getInt(BLUETOOTH_DIALOG_EXTRAS))

        //el dialog tiene tres comportamientos distintos (TEXTO, BOTON)

        if (bluetoothDialogType == BluetoothDialogTypeEnum.BLUETOOTH_DISCONNECTED) {
            requireView().findViewById<TextView>(R.id.tvBluetoothDialogMsg)
                .setText(getString(R.string.bluetooth_dialog_content))
            requireView().findViewById<TextView>(R.id.btnBluetoothText)
                .setText(getString(R.string.retry_text))
            requireView().findViewById<TextView>(R.id.vehicle_bluetooth_name)
                .setText("Your Bluetooth Name: " + TaxiMeterUtil.alberenMeterSerialNumber)
            requireView().findViewById<TextView>(R.id.vehicle_bluetooth_name).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.btnBluetoothDialog)
                .setOnClickListener {
                    ClickListener.recordEvent(
                        "dialog appeared for: " + (bluetoothDialogType?.name ?: ""),
                        dialogName,
                        TapStreamEnums.DialogBluetoothConnection.BLUETOOTH_DISCONNECTED_RETRY_CONNECTING
                            .name
                    )
                    // The meter is re-initialised only when the home activity still exists and the
                    // meter is not already connected. The dialog is dismissed in every case, so it
                    // closes even if no retry starts.
                    if (HomeActivity.homeActivity != null && !TaxiMeterUtil.isMeterConnected()) {
                        AlberenUtil.initTaxiMeter(HomeActivity.homeActivity!!)
                    }
                    dismiss()
                }
            // Retry connecting automatically after two seconds
            val handler = Handler()
            // The delayed retry is not cancelled when the dialog closes and can still run
            // afterwards. It touches only static state, not this view. If the driver already
            // tapped retry and the meter is still not connected, initTaxiMeter is called a second
            // time.
            handler.postDelayed({
                if (HomeActivity.homeActivity != null && !TaxiMeterUtil.isMeterConnected()) {
                    AlberenUtil.initTaxiMeter(HomeActivity.homeActivity!!)
                }
            }, 2000L)
        } else if (bluetoothDialogType == BluetoothDialogTypeEnum.BLUETOOTH_IS_TURNED_OFF) {
            requireView().findViewById<TextView>(R.id.tvBluetoothDialogMsg)
                .setText(getString(R.string.bluetooth_is_turned_off_taximeter))
            requireView().findViewById<TextView>(R.id.btnBluetoothText)
                .setText(getString(R.string.bluetooth_settings))
            requireView().findViewById<LinearLayout>(R.id.btnBluetoothDialog)
                .setOnClickListener {
                    ClickListener.recordEvent(
                        "dialog appeared for: " + (bluetoothDialogType?.name ?: ""),
                        dialogName,
                        TapStreamEnums.DialogBluetoothConnection.BLUETOOTH_IS_NOT_TURNED_OFF_GO_TO_SETTINGS
                            .name
                    )
                    // Opens the system Bluetooth settings screen. Closing the dialog is left to
                    // AlberenUtil.dismissBluetoothConnectionDialog instead of this fragment's own
                    // dismiss.
                    val intentOpenBluetoothSettings = Intent()
                    intentOpenBluetoothSettings.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    startActivity(intentOpenBluetoothSettings)
                    AlberenUtil.dismissBluetoothConnectionDialog()
                }
        } else if (bluetoothDialogType == BluetoothDialogTypeEnum.BLUETOOTH_IS_NOT_PAIRED_WITH_METER) {
            requireView().findViewById<TextView>(R.id.tvBluetoothDialogMsg)
                .setText(getString(R.string.bluetooth_is_not_paired_with_taximeter))
            requireView().findViewById<TextView>(R.id.btnBluetoothText)
                .setText(getString(R.string.bluetooth_settings))
            requireView().findViewById<TextView>(R.id.vehicle_bluetooth_name)
                .setText("Your Bluetooth Name: " + TaxiMeterUtil.alberenMeterSerialNumber)
            requireView().findViewById<TextView>(R.id.vehicle_bluetooth_name).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.btnBluetoothDialog)
                .setOnClickListener {
                    ClickListener.recordEvent(
                        "dialog appeared for: " + (bluetoothDialogType?.name ?: ""),
                        dialogName,
                        TapStreamEnums.DialogBluetoothConnection.BLUETOOTH_IS_NOT_PAIRED_GO_TO_PAIR.name
                    )
                    val intentOpenBluetoothSettings = Intent()
                    intentOpenBluetoothSettings.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    startActivity(intentOpenBluetoothSettings)
                    // Unlike the turned-off case, this branch closes itself directly after opening
                    // settings.
                    dismiss()
                }
        }

        // The logout button is wired for every dialog type, including an unknown one.
        val logoutButton = requireView().findViewById<LinearLayout>(R.id.btnLogout)
        logoutButton?.setOnClickListener(
            object :
                ClickListener(
                    "dialog appeared for: " + (bluetoothDialogType?.name ?: ""),
                    dialogName,
                    TapStreamEnums.DialogBluetoothConnection.LOGOUT_BUTTON_CLICKED_ON_DIALOG
                        .name
                ) {
                // Logout follows a fixed priority. A stored tour id above 0 means a tour is
                // active, so logout is refused with a message. Otherwise, if cash info is
                // required, a cash-on-logout request is sent with the driver's shift id. Otherwise
                // a plain logout runs. Nothing happens when the home activity is null.
                override fun onClickCallback(v: View) {
                    if (HomeActivity.homeActivity != null) {
                        if (PrefsUtil.getTourId() > 0) {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!, this@BluetoothConnectionDialog.context
                                    ?.getString(R.string.prevent_logout),
                                null, true, true, false, null
                            )
                        } else if (CashInfoFragmentDialog.shouldShowDialogOnLogout()) {
                            LogOutUtil.cashOnLogoutRequest(
                                HomeActivity.homeActivity!!,
                                PrefsUtil.getDriverObject().shiftId
                            )
                        } else {
                            LogOutUtil.logout(HomeActivity.homeActivity!!)
                        }
                    }
                }
            })
    }

    /**
     * The window is sized to MATCH_PARENT here, once the dialog is being shown, because a size set
     * while the view is created is overridden when the dialog window is laid out. The
     * non-cancelable flags are set again in case the base class reset them.
     */
    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        isCancelable = false
        dialog?.setCancelable(false)
    }

    override fun onStop() {
        super.onStop()
        // Dismissing with state loss allowed avoids an IllegalStateException when the host has
        // already saved its state. As a result, leaving for Bluetooth settings closes the dialog,
        // and a caller must show a new instance if the problem remains.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val BLUETOOTH_DIALOG_EXTRAS = "bluetoothDialogType"

        /**
         * Creates a new instance on each call and stores only the enum's int value, which
         * onViewCreated converts back with getByValue.
         */
        fun getInstance(type: BluetoothDialogTypeEnum): BluetoothConnectionDialog {
            val dialog = BluetoothConnectionDialog()
            val bundle = Bundle()
            bundle.putInt(BLUETOOTH_DIALOG_EXTRAS, type.value)
            dialog.arguments = bundle
            return dialog
        }
    }
}
