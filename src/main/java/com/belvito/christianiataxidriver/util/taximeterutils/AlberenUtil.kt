/*
 * Tracks and shows the fragment dialogs used during the Alberen taxi meter flow, and starts that
 * meter's connection. Each kind of alert has its own stored reference, so later calls can check
 * whether it is visible or dismiss that same instance. The show methods return early when
 * HomeActivity.homeActivity is null. They display either on that activity or on
 * AppUtils.runningActivity. The Bluetooth warnings and the printer-halted dialog share
 * DataSubscriber's timestamp and handler state. initTaxiMeter builds a TaxiMeterBuilder and then
 * subscribes DataSubscriber to its streams.
 */
package com.belvito.christianiataxidriver.util.taximeterutils

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.callbacks.TaxiMeterCallbacks
import com.belvito.christianiataxidriver.enums.BluetoothDialogTypeEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.LogCallBack
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.ui.dialogs.bluetooth_connectivity.BluetoothConnectionDialog
import com.belvito.christianiataxidriver.ui.dialogs.tour.MaxFareDialog
import com.belvito.christianiataxidriver.ui.dialogs.tour.TourAlertDialog
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import timber.log.Timber

/**
 * Fields are plain vars with no locking. Each show call overwrites its field, so the stored
 * reference is the most recently created dialog of that kind.
 */
object AlberenUtil {

    private var startTourAlertDialog: GeneralDialog? = null

    private var noInternetServiceDialog : TourAlertDialog? = null

    private var maxPriceAboutToReachDialog: MaxFareDialog? = null

    private var printerHaltedDialog: MaxFareDialog? = null
    /**
     * These getter and setter pairs let other code read or replace a stored dialog. Replacing one
     * changes which instance the matching dismiss method closes.
     */
    fun getMaxPriceReachedDialog(): MaxFareDialog? {
        return maxPriceReachedDialog
    }

    fun setMaxPriceReachedDialog(maxPriceReachedDialog: MaxFareDialog?) {
        this.maxPriceReachedDialog = maxPriceReachedDialog
    }

    fun getNoInternetServiceDialog(): TourAlertDialog? {
        return noInternetServiceDialog
    }

    fun setNoInternetServiceDialog(noInternetServiceDialog: TourAlertDialog?) {
        this.noInternetServiceDialog = noInternetServiceDialog
    }

    private var maxPriceReachedDialog: MaxFareDialog? = null

    /**
     * Disconnection and Bluetooth-off dialogs are kept in separate fields, so each can be
     * visibility-checked and dismissed on its own.
     */
    private var bluetoothDisconnectedDialog : GeneralDialog? = null
    private var bluetoothConnectionDialog : GeneralDialog? = null

    private var notPairedDialog : GeneralDialog? = null

    private var tourForwardedAlertDialog : GeneralDialog? = null

    fun getTourForwardedAlertDialog(): GeneralDialog? {
        return tourForwardedAlertDialog
    }

    fun setTourForwardedAlertDialog(tourForwardedAlertDialog: GeneralDialog?) {
        this.tourForwardedAlertDialog = tourForwardedAlertDialog
    }

    fun getMaxPriceAboutToReachDialog(): MaxFareDialog? {
        return maxPriceAboutToReachDialog
    }

    fun setMaxPriceAboutToReachDialog(maxPriceAboutToReachDialog: MaxFareDialog?) {
        this.maxPriceAboutToReachDialog = maxPriceAboutToReachDialog
    }

    fun getPrinterHaltedDialog(): MaxFareDialog? {
        return printerHaltedDialog
    }

    fun setPrinterHaltedDialog(printerHaltedDialog: MaxFareDialog?) {
        this.printerHaltedDialog = printerHaltedDialog
    }

    /**
     * Returns early when there is no home activity, when the meter already reports a connection,
     * or when this dialog is still visible, so repeated disconnection events do not stack dialogs.
     */
    fun bluetoothDisconnected() {
        if (HomeActivity.homeActivity == null) return
        if (TaxiMeterUtil.isMeterConnected) return
        if (bluetoothDisconnectedDialog?.isVisible == true) return
        // When the action bar controller is null, only the status icon update is skipped; the
        // dialog is still shown.
        if (HomeActivity.homeActivity != null && HomeActivity.homeActivity?.actionBarController != null) {
            HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(false)
        }
        bluetoothDisconnectedDialog =
            redirectToConnectBluetoothWarning(HomeActivity.homeActivity!!, BluetoothDialogTypeEnum.BLUETOOTH_DISCONNECTED)
        // Runs after the warning is shown and after DataSubscriber's pending runnable has been
        // cancelled in redirectToConnectBluetoothWarning.
        DataSubscriber.disconnectionOccurred()
    }

    /**
     * Unlike bluetoothDisconnected, this does not check TaxiMeterUtil.isMeterConnected and does
     * not call DataSubscriber.disconnectionOccurred.
     */
    fun openBluetoothConnectionDialog()
    {
        if (HomeActivity.homeActivity == null) return
        if (bluetoothConnectionDialog?.isVisible == true) return
        if (HomeActivity.homeActivity != null && HomeActivity.homeActivity?.actionBarController != null) {
            HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(false)
        }
        bluetoothConnectionDialog =
            redirectToConnectBluetoothWarning(HomeActivity.homeActivity!!, BluetoothDialogTypeEnum.BLUETOOTH_IS_TURNED_OFF)
    }

    fun dismissBluetoothConnectionDialog() {
        DialogUtil.dismissFragmentDialog(bluetoothConnectionDialog)
    }

    /**
     * Same guard and status update as the other Bluetooth warnings, but with the not-paired dialog
     * type and its own field.
     */
    fun bluetoothIsNotPairedWithMeter()
    {
        if (HomeActivity.homeActivity==null)return

        if (notPairedDialog?.isVisible == true) return

        if (HomeActivity.homeActivity != null && HomeActivity.homeActivity?.actionBarController != null) {
            HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(false)
        }
        notPairedDialog = redirectToConnectBluetoothWarning(HomeActivity.homeActivity!!, BluetoothDialogTypeEnum.BLUETOOTH_IS_NOT_PAIRED_WITH_METER)
    }

    /**
     * Shared by all three Bluetooth warnings. It resets DataSubscriber.lastDataReceivedTime to -1
     * and removes DataSubscriber's pending runnable from its handler before showing the dialog. It
     * returns the new instance so the caller can store it.
     */
    private fun redirectToConnectBluetoothWarning(
        context: AppCompatActivity,
        bluetoothDialogTypeEnum: BluetoothDialogTypeEnum
    ): BluetoothConnectionDialog {
        DataSubscriber.lastDataReceivedTime = -1

        // If either the runnable or the handler is null, nothing is removed.
        DataSubscriber.runnable?.let { DataSubscriber.handler?.removeCallbacks(it) }

        val bluetoothConnectionDialog: BluetoothConnectionDialog =
            BluetoothConnectionDialog.getInstance(bluetoothDialogTypeEnum)
        DialogUtil.showFragmentDialog(context, bluetoothConnectionDialog)
        return bluetoothConnectionDialog
    }

    /**
     * There is no visibility check, so each call creates a new dialog. Only the latest one can be
     * closed through dismissStartTourAlert. The running activity must be an AppCompatActivity for
     * the cast to succeed.
     */
    fun showStartTourAlert()
    {
        if (HomeActivity.homeActivity == null) return

        startTourAlertDialog =
            TourAlertDialog.getInstance(Constant.TourAlertDialog.START_TOUR.code)
        DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity,
            startTourAlertDialog!!
        )
    }
    /**
     * The stored reference may be null here; the null case is handed to DialogUtil as is.
     */
    fun dismissStartTourAlert()
    {

        DialogUtil.dismissFragmentDialog(startTourAlertDialog)
    }

    /**
     * The callback is attached before the dialog is shown, so events from its first display reach
     * the caller.
     */
    fun showMaxPriceAboutToReachDialog(iDialogEvents: IDialogEvents)
    {
        if (HomeActivity.homeActivity == null) return

        maxPriceAboutToReachDialog =
            MaxFareDialog.getInstance(Constant.TourAlertDialog.MAX_PRICE_ABOUT_TO_REACH.code)
        maxPriceAboutToReachDialog?.setDialogEventsCallback(iDialogEvents)
        DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity ,maxPriceAboutToReachDialog!!)
    }

    /**
     * Same pattern as the about-to-reach dialog, but built with the MAX_PRICE_CROSSED code and
     * stored in its own field.
     */
    fun showMaxPriceReachedDialog(iDialogEvents: IDialogEvents)
    {
        if (HomeActivity.homeActivity == null) return

        maxPriceReachedDialog =
            MaxFareDialog.getInstance(Constant.TourAlertDialog.MAX_PRICE_CROSSED.code)
        maxPriceReachedDialog?.setDialogEventsCallback(iDialogEvents)
        DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity,maxPriceReachedDialog!!)
    }

    /**
     * Replaces any earlier no-internet dialog reference without dismissing it first.
     */
    fun showNoInternetServiceDialog(iDialogEvents: IDialogEvents)
    {
        if (HomeActivity.homeActivity == null) return

        noInternetServiceDialog =
            TourAlertDialog.getInstance(Constant.TourAlertDialog.NO_INTERNET_SERVICE.code)
        noInternetServiceDialog?.setDialogEventsCallback(iDialogEvents)
        DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity,noInternetServiceDialog!!)
    }

    /**
     * With show true, the dialog is created and displayed; with show false, the stored instance is
     * dismissed.
     */
    fun showPrinterHaltedDialog(show: Boolean) {
        if (show) {
            // This check uses the underlying Dialog's isShowing, not isVisible, and it runs before
            // the home activity check.
            if (printerHaltedDialog?.dialog?.isShowing == true) return
            if (HomeActivity.homeActivity == null) return

            printerHaltedDialog = MaxFareDialog.getInstance(Constant.TourAlertDialog.PRINTER_HALTED_ERROR.code)
            printerHaltedDialog?.setDialogEventsCallback(object : IDialogEvents {
                override fun onDismiss() {
                    // Restamps the last-data time to the moment the driver closes the dialog. For
                    // example, a dismissal at 1,000,000 ms stores 1,000,000, replacing any -1 left
                    // by a Bluetooth warning.
                    DataSubscriber.lastDataReceivedTime = System.currentTimeMillis()
                    LoggingUtility.logAlberen("showPrinterHaltedDialog\nonDismiss\ntime added : ${DataSubscriber.lastDataReceivedTime}")
                }

            })
            DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity,printerHaltedDialog!!)
            // An analytics event is sent each time a new halted dialog is shown. It is not sent
            // when the early returns above fire.
            FirebaseAnalyticsUtil.logOnServer("ALBEREN_METER_HALTED", null)
        } else {
            DialogUtil.dismissFragmentDialog(printerHaltedDialog)
        }
    }

    fun dismissMaxPriceAboutToReachDialog()
    {
        DialogUtil.dismissFragmentDialog(maxPriceAboutToReachDialog)
    }

    fun dismissMaxPriceReachedDialog()
    {
        DialogUtil.dismissFragmentDialog(maxPriceReachedDialog)
    }

    fun dismissNoInternetServiceDialog()
    {
        DialogUtil.dismissFragmentDialog(noInternetServiceDialog)
    }

    /**
     * As with the start-tour alert, each call creates and shows a fresh dialog and overwrites the
     * stored reference.
     */
    fun tourForwardedAlert() {


        if (HomeActivity.homeActivity == null) return

        tourForwardedAlertDialog =
            TourAlertDialog.getInstance(Constant.TourAlertDialog.FORWARD_TOUR.code)
        DialogUtil.showFragmentDialog(AppUtils.runningActivity as AppCompatActivity ,tourForwardedAlertDialog!!)

    }

    fun dismissForwardedTourAlert()
    {
        DialogUtil.dismissFragmentDialog(tourForwardedAlertDialog)
    }

    /**
     * Closes only the dialog from bluetoothDisconnected; the Bluetooth-off dialog has its own
     * dismiss method.
     */
    fun dismissDisconnectionDialog()
    {
        DialogUtil.dismissFragmentDialog(bluetoothDisconnectedDialog)
    }

    /**
     * Proceeds only when a home activity exists, the meter is not connected, and a driver object
     * is stored. Even then, nothing happens unless TaxiMeterUtil.isAlberenMeterFlow is true.
     */
    fun initTaxiMeter(homeActivity: HomeActivity) {
        if (HomeActivity.homeActivity == null) return
        if (TaxiMeterUtil.isMeterConnected) return
        if (PrefsUtil.getDriverObject() == null) return

        if (TaxiMeterUtil.isAlberenMeterFlow) {
            // Any previous builder is disconnected before its reference is replaced, so the old
            // connection is closed rather than dropped.
            if (homeActivity.taxiMeterBuilder != null) {
                homeActivity.taxiMeterBuilder?.disconnect()
            }

            homeActivity.taxiMeterBuilder =
                TaxiMeterBuilder().init(
                    homeActivity,
                    TaxiMeterCallbacks(),
                    object : LogCallBack {
                        // Each builder log line goes both to the Alberen log and to the
                        // application's log file.
                        override fun log(msg: String) {
                            com.belvito.christianiataxidriver.util.LoggingUtility.logAlberen(
                                msg
                            )
                            DriverApplication.logFile.appendLog(msg)
                        }

                    },
                    object : TaxiMeterBuilder.IextraInfoLog {
                        override fun onLogExtraInfo(
                            priority: Int,
                            msg: String,
                            throwable: Throwable?
                        ) {
                            // ERROR and DEBUG messages are kept in DataSubscriber.loggableInfo and
                            // also logged. The other four priorities are only logged through
                            // Timber at error level. Any other priority value is ignored.
                            when (priority) {
                                Log.ERROR, Log.DEBUG -> {
                                    DataSubscriber.loggableInfo.add("$msg")
                                    Timber.e("$msg")
                                }
                                Log.VERBOSE, Log.ASSERT, Log.WARN, Log.INFO -> {
                                    Timber.e(msg)
                                }

                            }
                        }
                    }
                )

            // Status with the meter serial number is subscribed first. Status change and trip data
            // follow with the same builder, then the stats, config, acknowledgement and
            // printer-status subscriptions, which take no builder.
            DataSubscriber.subscribeToTaxiMeterStatus(
                true,
                homeActivity.taxiMeterBuilder!!,
                TaxiMeterUtil.alberenMeterSerialNumber
            )

            DataSubscriber.subscribeToTaxiMeterStatusChange(homeActivity.taxiMeterBuilder!!)

            DataSubscriber.subscribeToTripData(homeActivity.taxiMeterBuilder!!)

            DataSubscriber.subscribeToMeterStatsData()

            DataSubscriber.subscribeToMeterConfig()

            DataSubscriber.subscribeToAckRequest()

            DataSubscriber.subscribeToPrinterStatus()
        }
    }
}
