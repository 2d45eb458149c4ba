/*
 * Reacts to meter connection events, recording each one through DataSubscriber.addLoggableData and
 * LoggingUtility. On success it updates the action bar Bluetooth status and asks for all stats as
 * a Login event if login shift data is still unsent. It also dismisses the disconnection dialog.
 * After one second it replaces any earlier polling runnable stored in DataSubscriber.handler and
 * runnable with a new one that ticks every second. Each tick checks
 * DataSubscriber.lastDataReceivedTime to show or hide the halted dialog, then sends a data request
 * through the builder. Failure and disconnection only hide that dialog; they do not stop the
 * polling.
 */
package com.belvito.christianiataxidriver.taximeter

import android.os.Handler

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.google.gson.Gson

class TaxiMeterConnectionCallback(private val taxiMeterBuilder: TaxiMeterBuilder) : ITaxiConnectionCallback {
    override fun onStartConnecting() {
        LoggingUtility.logAlberen("onStartConnecting...")

        DataSubscriber.addLoggableData("starting to connect")
    }

    override fun onConnectionCancelled() {
        LoggingUtility.logAlberen("onConnectionCancelled...")

        DataSubscriber.addLoggableData("cancelled")
    }

    override fun onConnectionSuccess() {
        LoggingUtility.logAlberen("onConnectionSuccess...")

        DataSubscriber.addLoggableData("Connected")

        FirebaseAnalyticsUtil.logOnServer("Bluetooth_Connected","Bluetooth is Connected",null)

        HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(true)

        // A null driver object gives null here, and null is not equal to false, so the request
        // goes out only when the flag is explicitly false.
        if ((PrefsUtil.getDriverObject()?.isShiftDataSentOnLogin == false)) {
            DataSubscriber.addLoggableData("requesting all shifts data")
            DataSubscriber.requestAllStats(TaxiMeterStatsDataEventTypeEnum.Login)
        }

        AlberenUtil.dismissDisconnectionDialog()

        DataSubscriber.addLoggableData("starting a new scheduler/handler to fetch data from meter every now and then")

        Handler().postDelayed({
            // The old runnable is removed first so that a reconnect does not leave two
            // self-rescheduling loops both sending requests.
            DataSubscriber.handler?.let { handler ->
                DataSubscriber.runnable?.let {
                    try {
                        DataSubscriber.addLoggableData("handler, or runnable is not null, now removing previous callbacks..")
                        handler.removeCallbacks(it)
                    } catch (ex: Exception) {
                        DataSubscriber.addLoggableData("exception occurred in removing callbacks, ex: ${Gson().toJson(ex)}")
                    }
                }
            }
            // A no-argument Handler binds to the looper of the thread running this delayed block.
            DataSubscriber.handler = Handler()
            DataSubscriber.runnable = Runnable {
                DataSubscriber.addLoggableData("requesting to fetch data")

                // With no home activity, the tick neither sends nor reschedules. Polling then
                // stays stopped until the next onConnectionSuccess.
                if (HomeActivity.homeActivity != null) {
                    if (HomeActivity.homeActivity?.taxiMeterBuilder?.mConnector?.isConnected == true) {
                        // Null and -1 both count as no data received yet, so the dialog is hidden.
                        if (DataSubscriber.lastDataReceivedTime != null && DataSubscriber.lastDataReceivedTime != -1L) {
                            // The divisor is 1500, so the dialog shows only from 16,500 ms of
                            // silence on. For example, 16,000 ms gives 10 and the dialog is
                            // hidden, while 16,500 ms gives 11 and it is shown.
                            val timeDiffInSec = (System.currentTimeMillis() - DataSubscriber.lastDataReceivedTime!!) / 1500
                            if (timeDiffInSec > 10) {
                                LoggingUtility.logAlberen("time added check : ${DataSubscriber.lastDataReceivedTime}")
                                AlberenUtil.showPrinterHaltedDialog(true)
                            } else {
                                AlberenUtil.showPrinterHaltedDialog(false)
                            }
                        } else {
                            AlberenUtil.showPrinterHaltedDialog(false)
                        }
                    } else {
                        AlberenUtil.showPrinterHaltedDialog(false)
                    }

                    // The request goes out on every tick whatever the dialog branch. The tick then
                    // reschedules itself one second later.
                    DataSubscriber.sendDataRequest(taxiMeterBuilder)
                    DataSubscriber.runnable?.let {
                        DataSubscriber.handler?.postDelayed(it, 1000L)
                    }
                }
            }
            DataSubscriber.addLoggableData("requesting to fetch data, for first time")
            // The first tick runs about two seconds after connection success: the outer one-second
            // delay plus this one.
            DataSubscriber.handler?.postDelayed(DataSubscriber.runnable!!, 1000L)
        }, 1000L)

    }

    override fun onConnectionFailed() {
        FirebaseAnalyticsUtil.logOnServer("Bluetooth_Connection_Failed","Bluetooth is Connection Failed",null)

        DataSubscriber.addLoggableData("connection failed")
        LoggingUtility.logAlberen("Connection Failed...")
        AlberenUtil.showPrinterHaltedDialog(false)
    }

    override fun onDisconnected() {
        FirebaseAnalyticsUtil.logOnServer("Bluetooth_Disconnected","Bluetooth is DisConnected",null)

        DataSubscriber.addLoggableData("connection disconnected...")
        LoggingUtility.logAlberen("Connection Disconnected...")
        AlberenUtil.showPrinterHaltedDialog(false)
    }
}
