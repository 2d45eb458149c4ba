/*
 * Keeps a foreground Android service holding one SignalR hub connection to the server's
 * VehicleLocationHub. Through it the driver app sends vehicle locations, chat messages, read
 * receipts, offer-appeared notices and acknowledgements. It receives booking offers, offer
 * changes, trip cancellations, support messages and location-sync replies. onCreate starts the
 * foreground notification and calls startSignalR, which builds the connection from the stored
 * driver object, registers the server handlers and connection callbacks, then starts it. Outgoing
 * traffic goes through send, which checks connection state and network before using the private
 * call overloads. Companion fields hold the running instance, the status flag that gates reconnect
 * scheduling, and the time of the last server event.
 */
package com.belvito.christianiataxidriver.service.signalR

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.VehicleStatusEnum
import com.belvito.christianiataxidriver.firebase.AssignedTourCountEventBusModel
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.dialogs.tenant_time.TenantTimeFragment
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenu
import com.belvito.christianiataxidriver.ui.messages.ChatMessageAuthor
import com.belvito.christianiataxidriver.ui.messages.ChatMessageModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.OfferChangesModel
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LogOutUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.ZoneUpdateUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.orhanobut.logger.Logger

import java.util.HashMap

import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.LogLevel
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.json.JSONObject

import timber.log.Timber

@Suppress("unused")
class SignalRService : Service() {
    /**
     * Main-thread handler and the single reconnect runnable are both created lazily by the closed
     * callback in startSignalR. onDestroy removes the runnable so a pending retry does not fire
     * after shutdown.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Returned from onBind; its service property hands back this instance.
     */
    var mBinder: Binder = LocalBinder()
    /**
     * Replaced on every startSignalR call after the previous connection is stopped; mHubProxy is
     * recreated alongside it, so both refer to the same connection.
     */
    private var mHubConnection: HubConnection? = null
    private var mHubProxy: HubProxy? = null
    // CONNECTED TO THE SERVER OR NOT
    private var isConnected = false
    /**
     * Wall-clock millis of the last location actually passed to send; null until the first one,
     * which is sent without any throttling.
     */
    var lastLocationSyncTime: Long? = null
    //     region UI Interactions
    private fun getNotification(): Notification? {
        // Stays null below Android O; onCreate and onStartCommand only call startForeground on O
        // and above, so a null result is never handed to it.
        var notification: Notification? = null
        // Set the info for the views that show in the notification panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered on each call before building, and building only happens on
            // O and above, where notification channels exist.
            val channelId = createNotificationChannel(
                CHANNEL_DEFAULT_IMPORTANCE,
                "LocationSyncServiceChannelName"
            )
            notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle(getText(R.string.notification_title))
                .setContentText(getString(R.string.location_syncing_to_server))
                .setSmallIcon(R.mipmap.ic_launcher) // the status icon
                .setTicker(getText(R.string.ticker_text)) // the status text
                .build()
        }
        return notification
    }

    /**
     * Registers a low-importance channel with private lock-screen visibility and returns the same
     * id so it can be passed straight into NotificationCompat.Builder.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }
//    endregion
    //region OVERRIDDEN
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 101 is the notification id; onStartCommand posts the same id, so repeated starts
            // replace the notification rather than add another.
            startForeground(101, getNotification())
        }
        // Published before startSignalR runs, so the instance check inside send passes while the
        // connection is being set up.
        signalRService = this
        Timber.tag(TAG)
        Timber.d("OnCreate")
        startSignalR()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The closed callback schedules reconnects only while this is true; onCreate does not set
        // it, so only a start command raises it.
        status = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(101, getNotification())
        }
        // START_NOT_STICKY means the system does not recreate the service on its own after the
        // process is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        try {
            // Status is cleared and the pending runnable removed before the connection stops, so a
            // closed callback raised by stopping finds status false and schedules no retry.
            status = false
            runnable?.let { handler?.removeCallbacks(it) }
            if (mHubConnection != null) mHubConnection!!.stop()
            stopSelf()
            Timber.e("SignalR Stopped SignalR Service, onDestroy")
        } catch (ex: java.lang.Exception) {
            Timber.e("SignalR Stopping Error, " + ex.message)
        }
        // Cleared outside the try so instance becomes null even when stopping the connection
        // throws.
        signalRService = null
        super.onDestroy()
        Timber.d("onDestroy: SignalRService stopped")
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.e("onTaskRemoved SignalR Service")
        // Runs the same shutdown as onDestroy when the app's task is removed, so the connection
        // and reconnect runnable are torn down at that point.
        onDestroy()
        super.onTaskRemoved(rootIntent)
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }
//    endregion
    //region PRIVATE
    private fun call(methodName: String, methodArgs: String) {
        // Fire-and-forget invoke with a plain string argument; only success is logged and failures
        // reach no caller.
        Timber.e("METHOD: $methodName----Arguments: $methodArgs")
        mHubProxy!!.invoke(methodName, methodArgs).done {
            Timber.d("SENT!")
        }
    }

    /**
     * Main invoke path used by send. The object is serialized with Gson only for logging; the hub
     * proxy receives the object itself. Success notifies the caller and then checks for a
     * server-silence timeout. Failure notifies the caller and logs to Firebase on the current
     * activity's UI thread, which is skipped when no activity is running.
     */
    private fun call(methodName: String, obj: Any, callback: MessageSendCallback?) {
        val connectionId = mHubConnection?.connectionId ?: ""
        Timber.e("Connection ID: $connectionId")
        val arg = Gson().toJson(obj)
        Timber.d("METHOD: $methodName----Arguments: $arg")
        Logger.json(arg)
        mHubProxy?.invoke(methodName, obj)?.done {
            Timber.d("SENT!")
            callback?.onSuccess()
            checkForServerSentEventTime()
        }?.onError { error ->
            callback?.onFailure(error)
            AppUtils.getRunningActivity()?.runOnUiThread {
                FirebaseAnalyticsUtil.logOnServer(
                    "SIGNAL_R_DATA_SEND_ERROR",
                    "SignalR Method : Name $methodName , args $obj"
                )
            }
            Timber.d("Error Occurred While sending data in SignalR")
        }
    }

    /**
     * Same fire-and-forget pattern as the string overload, sending a list of ids.
     */
    private fun call(methodName: String, ids: List<String>) {
        Timber.e("METHOD: $methodName----Arguments: $ids")
        mHubProxy!!.invoke(methodName, ids).done {
            Timber.e("SENT!")
        }
    }

    /**
     * Forces a disconnect when the server has gone quiet too long. With
     * SignalRAutoDisconnectTimeIntervalMin = 5 the limit is 300000 ms, so a last event 6 minutes
     * ago triggers disconnect. Nothing happens before a first server event time is recorded. The
     * stored driver object and its config are asserted non-null here.
     */
    private fun checkForServerSentEventTime() {
        if (lastEventReceivedFromServerTime != null) {
            val currentTime = System.currentTimeMillis()
            val passedTimeInMillis = currentTime - lastEventReceivedFromServerTime!!
            if (passedTimeInMillis > PrefsUtil.getDriverObject()!!.config!!.SignalRAutoDisconnectTimeIntervalMin * 60000) {
                if (mHubConnection != null) {
                    mHubConnection!!.disconnect()
                }
            }
        }
    }

    private fun startSignalR() {
        // Registers the Android HTTP component with the SignalR client before any HubConnection is
        // built.
        Platform.loadPlatformComponent(AndroidPlatformComponent())
        // Logger passed to the connection; every message goes to Timber, and critical ones are
        // also logged on their own.
        val msLogger = microsoft.aspnet.signalr.client.Logger { message, level ->
            if (level === LogLevel.Critical) {
                Timber.d(" message: $message")
            }
            Timber.d("SignalR: Message: $message, level: ${level.name}")
        }
        val driverObject = PrefsUtil.getDriverObject()
        // Without a stored driver there are no credentials for the query string, so the service
        // stops itself instead of connecting.
        if (driverObject == null) {
            stopSelf()
            return
        }
        // Vehicle id, auth token and tenant id are passed as the connection's query string. A
        // token replaced by a location-sync reply only takes effect at the next startSignalR,
        // which rebuilds this string.
        val queryString =
            "&VehicleId=" + driverObject.vehicleId + "&Auth-Token=" + driverObject.authToken + "&Auth-Tenant=" + driverObject.tenantId
        // Any earlier connection is stopped before being replaced, so repeated calls from send or
        // the reconnect runnable do not leave an older connection running.
        mHubConnection?.stop()
        mHubConnection = HubConnection(BuildUtils.getBaseUrl(), queryString, true, msLogger)
        // Every handler below is registered on this fresh proxy before start is called at the end
        // of the method.
        mHubProxy = mHubConnection!!.createHubProxy("VehicleLocationHub")
        mHubProxy?.subscribe(object {})
        // Offers that arrive during an active tour are only logged to analytics and are not
        // acknowledged. Otherwise the Guid is acknowledged before the offer is parsed. The offer
        // is then shown as a dialog in the foreground or routed to showBookingNotification in the
        // background.
        mHubProxy?.on(
            SEND_OFFER_METHOD_NAME,
            { element ->
                Timber.d("sendOffer: ${Gson().toJson(element)}")
                lastEventReceivedFromServerTime = System.currentTimeMillis()

                if (TourUtils.isOnTour()) {
                    FirebaseAnalyticsUtil.logOfferDuringTour("SignalR Item Received, BookingOffer Model: ${Gson().toJson(element)}")
                    return@on
                }
                if (!element.isJsonNull && element.isJsonObject) {
                    // Reads Guid through org.json; an object without that key makes getString
                    // throw, which ends the handler before anything is shown.
                    val guid = JSONObject(Gson().toJson(element)).getString("Guid")
                    sendGuid(guid)
                    val offer = Gson().fromJson(element, BookingOfferModel::class.java)
                    // In the Alberen meter flow, a single-customer offer without a usable fixed
                    // price is marked fixed at 9999.0. For example, isFixedPrice true with
                    // fixedPrice 0.5 fails the below-1.0 test and becomes 9999.0, while fixedPrice
                    // 25.0 with isFixedPrice true is left alone. customerDetails is asserted
                    // non-null here.
                    if (TaxiMeterUtil.isAlberenMeterFlow() &&
                        !offer.isMultiCustomer &&
                        offer.customerDetails!!.size < 2 &&
                        ((offer.isFixedPrice == false || offer.fixedPrice == null) ||
                                (offer.fixedPrice ?: -1.0) < 1.0)
                    ) {
                        offer.fixedPrice = 9999.0
                        offer.isFixedPrice = true
                        // An empty or missing first drop-off address is filled with placeholder
                        // text so the offer has an address to show.
                        if (offer.customerDetails!!.isNotEmpty()) {
                            if (offer.customerDetails!![0].dropOffAddress == null ||
                                offer.customerDetails!![0].dropOffAddress!!.isEmpty()
                            ) {
                                offer.customerDetails!![0].dropOffAddress = "No Drop Address"
                            }
                        }
                    }
                    if (!AppUtils.isAppInBackground()) {
                        offer.broadCastToShowOfferDialog()
                    } else {
                        showBookingNotification(Gson().toJsonTree(offer))
                    }
                }
            },
            JsonElement::class.java
        )
        // SUBSCRIBE VEHICLE LOCATION SYNC: Response
        mHubProxy?.on(
            LOCATION_SYNC_RESPONSE_METHOD_NAME,
            { response ->
                Timber.d("vehicleLocationUpdate: ${Gson().toJson(response)}")
                // Each location-sync reply also refreshes the server-silence clock that
                // checkForServerSentEventTime reads.
                lastEventReceivedFromServerTime = System.currentTimeMillis()
                if (!response.isJsonNull && response.isJsonObject) {
                    Logger.json(Gson().toJson(response))
                    val serverResponse =
                        Gson().fromJson(response, VehicleLocationUpdateResponse::class.java)
                    // The pre-assigned tour count is only broadcast when the driver's config
                    // enables it, defaulting to 0 when the reply has no count.
                    if (PrefsUtil.getDriverObject()?.config?.showPreAssignedTours == true) {
                        EventBus.getDefault()
                            .post(
                                AssignedTourCountEventBusModel(
                                    serverResponse?.assignedTourCount ?: 0,
                                    null
                                )
                            )
                    }
                    // ALARMING_DELAY is 10 * 60000 = 600000 ms, the tolerance handed to the
                    // reply's own time comparison.
                    serverResponse?.compareDateTime(DateTime.now(), ALARMING_DELAY)
                    // Release builds only. When local and server time differ and the app is in the
                    // foreground, one tenant-time dialog is shown. HomeActivity's
                    // tenantTimeFragment and its isShowing flag keep repeated replies from
                    // stacking dialogs. Once the times agree again, a showing dialog is dismissed.
                    if (BuildUtils.isBuildRelease()) {
                        if (!DateTimeUtil.isLocalAndServerTimeEqual(serverResponse?.currentDateTime)) {
                            if (!AppUtils.isAppInBackground()) {
                                if (AppUtils.getHomeActivity()?.tenantTimeFragment == null || !AppUtils.getHomeActivity()?.tenantTimeFragment?.isShowing!!) {
                                    AppUtils.getHomeActivity()?.tenantTimeFragment =
                                        TenantTimeFragment.getInstance()
                                    DialogUtil.showFragmentDialog(
                                        AppUtils.getRunningActivity() as AppCompatActivity,
                                        AppUtils.getHomeActivity()?.tenantTimeFragment!!
                                    )
                                    AppUtils.getHomeActivity()?.tenantTimeFragment?.isShowing = true
                                    FirebaseAnalyticsUtil.logOnServer(
                                        "TenantTimeError",
                                        "Tenant time is not equal to server time"
                                    )
                                }
                            }
                        } else if (!AppUtils.isAppInBackground()) {
                            if (AppUtils.getHomeActivity()?.tenantTimeFragment != null && AppUtils.getHomeActivity()?.tenantTimeFragment?.isShowing!!) {
                                AppUtils.getHomeActivity()?.tenantTimeFragment?.dialog?.dismiss()
                            }
                        }
                    }
                    // check for FORCED LOGOUT
                    if (serverResponse?.status == false) {
                        // A reply with status false ends the session: the reply is logged to
                        // Firebase and the session is cleared through HomeActivity.homeActivity,
                        // which is asserted non-null. A null status does not count as a forced
                        // logout.
                        Timber.e("Force LoggedOut")
                        val params: HashMap<String, String> = HashMap()
                        params["vehicleObject"] = Gson().toJson(serverResponse)
                        FirebaseAnalyticsUtil.logOnServer("ForcedLogout", params)
                        LogOutUtil.clearSessionOnLogout(HomeActivity.homeActivity!!, null)
                    } else {
                        // Re-read here rather than reusing the object from startSignalR, so
                        // changes saved since connecting, such as a re-login, are kept.
                        val driverObject = PrefsUtil.getDriverObject() //in case of re-login
                        // in case header auth token changed get new auth token
                        if (serverResponse?.authToken != null && serverResponse.authToken!!.isNotEmpty()) {
                            // A non-empty token in the reply replaces the stored one.
                            driverObject!!.authToken = serverResponse.authToken
                            PrefsUtil.saveDriverObject(driverObject)
                        }
                        // zone tracking - if not same then reset
                        if (serverResponse?.zoneId == null || serverResponse.zoneId == -1) {
                            // A null or -1 zone means no zone. A stored zone is cleared and
                            // listeners get -1, but only when a zone was stored, so repeated
                            // out-of-zone replies notify once.
                            if (driverObject!!.zoneId != null) {
                                driverObject.zoneId = null
                                PrefsUtil.saveDriverObject(driverObject)
                                ZoneUpdateUtil().zoneUpdated(-1)
                            }
                        }
                        // Positive zones are stored and announced on every reply: zoneId 7 saves 7
                        // and calls zoneUpdated(7) each time. A zoneId of 0, or a negative other
                        // than -1, changes nothing.
                        val zoneId: Int = serverResponse?.zoneId ?: 0
                        if (zoneId > 0) {
                            driverObject!!.zoneId = serverResponse!!.zoneId
                            PrefsUtil.saveDriverObject(driverObject)
                            ZoneUpdateUtil().zoneUpdated(serverResponse!!.zoneId!!)
                        }
                    }
                    // Aligns the local break state with the server. On break locally but Available
                    // on the server ends the break; not on break locally but Break on the server
                    // starts one. Any exception here is swallowed so it cannot end the handler.
                    try {
                        val breakOccurred = DriverUtils.isOnBreak()
                        if (breakOccurred && serverResponse?.vehicleStatus == VehicleStatusEnum.Available) {
                            AppHeaderContextMenu.breakOccurred(false, null, false)
                        } else if (!breakOccurred && serverResponse?.vehicleStatus == VehicleStatusEnum.Break) {
                            AppHeaderContextMenu.breakOccurred(true, 1000L, true)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            },
            JsonElement::class.java
        )
        // The cancellation is announced from the Message field first; the acknowledgement follows
        // inside its own try, so a missing Guid is only logged.
        mHubProxy?.on(
            ON_TRIP_CANCELLATION,
            { element ->
                Timber.e("notifyTourCancellation: $element")
                val message = element.asJsonObject["Message"].asString
                val tripCancellationNotifyModel = TripCancellationNotifyModel(message)
                tripCancellationNotifyModel.tripCancelled()
                try {
                    sendGuid(element.asJsonObject["Guid"].asString)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            },
            JsonElement::class.java
        )
        mHubProxy?.on(
            ON_CHANGE_OFFER_METHOD_NAME,
            { offerChangesModel ->
                Timber.d("onChangeOrders: ${Gson().toJson(offerChangesModel)}")
                lastEventReceivedFromServerTime = System.currentTimeMillis()
                // Acknowledges with "0" when the change carries no Guid, then hands the change to
                // BookingOfferModel.
                sendGuid(if (offerChangesModel != null && offerChangesModel.Guid != null) offerChangesModel.Guid!! else "0")
                BookingOfferModel.nissyTripChangeOccurred(offerChangesModel)
            },
            OfferChangesModel::class.java
        )
        // Support messages arrive without an author object, so one is built from senderName and
        // senderId before the message is published. The ack uses an empty string when no guid came
        // with it.
        mHubProxy?.on(
            "receiveMessageFromSupport",
            { messageModel ->
                messageModel.user = ChatMessageAuthor()
                Timber.e("New Message Received: ${Gson().toJson(messageModel)}")
                messageModel.user?.userName = messageModel.senderName
                messageModel.user?.chatUserId = messageModel.senderId?.toString()
                messageModel.newMessageReceived()
                sendGuid(messageModel.guid ?: "")
            },
            ChatMessageModel::class.java
        )
        // The payload is ignored; any event of this kind marks the driver's sent messages as read.
        mHubProxy?.on(
            "messagesSentMarkedAsRead",
            { element ->
                ChatMessageModel().apply {
                    markSentMessagesAsRead()
                }
            },
            JsonElement::class.java
        )
        // Connection errors reach Firebase at most once per errorLogIntervalInSec (10 s), and only
        // while an activity is running. An error 4 s after the last logged one is only written to
        // Timber. Because lastErrorLog starts at class load time, errors in the first 10 s are not
        // sent either.
        if (mHubConnection != null) {
            mHubConnection!!.error {
                AppUtils.getRunningActivity()?.runOnUiThread {
                    if (((System.currentTimeMillis() - lastErrorLog) / 1000) >= errorLogIntervalInSec) {
                        lastErrorLog = System.currentTimeMillis()
                        FirebaseAnalyticsUtil.logOnServer("SIGNAL_R_CONNECTION_ERROR", it)
                    }
                }
                Timber.e("HubConnection ErrorDto: ${it.message}")
            }
        }
        if (mHubConnection != null) {
            // Marks the service connected and restarts the server-silence clock, so a fresh
            // connection is not disconnected at once by checkForServerSentEventTime.
            mHubConnection!!.connected {
                isConnected = true
                lastEventReceivedFromServerTime = System.currentTimeMillis()
                Timber.e("CONNECTED")
            }
        }
        if (mHubConnection != null) {
            // Reconnect scheduling is gated on status, which onStartCommand sets and which
            // onDestroy and the stateChanged callback clear.
            mHubConnection!!.closed {
                isConnected = false
                Timber.e("DISCONNECTED")
                if (status) {
                    if (runnable == null) {
                        // Created once and reused; each run reconnects once the network is
                        // available, else posts itself again 3 seconds later.
                        runnable = Runnable {
                            if (ConnectivityUtil.isNetworkAvailable) {
                                if (mHubConnection?.state == ConnectionState.Disconnected) startSignalR()
                            } else {
                                Timber.e("Network not yet available, will check for internet connectivity in 3 seconds")
                                runnable?.let { handler?.postDelayed(it, 3000) }
                            }
                        }
                    }
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }
                    Timber.e("Internet not available, will check for internet connectivity in 3 seconds")
                    // Each close posts the shared runnable again. A run without network re-posts
                    // itself, so the check repeats every 3 seconds until the network returns.
                    handler?.postDelayed((runnable)!!, 3000)
                }
            }
        }
        if (mHubConnection != null) {
            // Start is asynchronous. Its result only logs success, and failures go through the
            // same 10-second Firebase throttle as connection errors.
            val result = mHubConnection!!.start()
            result.done {
                log("Done Connecting!")
            }?.onError {
                AppUtils.getRunningActivity()?.runOnUiThread {
                    if (((System.currentTimeMillis() - lastErrorLog) / 1000) >= errorLogIntervalInSec) {
                        lastErrorLog = System.currentTimeMillis()
                        FirebaseAnalyticsUtil.logOnServer("SIGNAL_R_CONNECTION_ERROR", it)
                    }
                }
                Timber.d("Error occurred: ${it.message}")
            }
        }
        if (mHubConnection != null) {
            // Raw incoming traffic is only logged.
            mHubConnection!!.received { json ->
                log("Connection ID: ${mHubConnection?.connectionId ?: ""}")
                log("onMessageReceived: Raw MessagesTable$json")
            }
        }
        if (mHubConnection != null) {
            // Shares lastErrorLog with the error handlers, so a slow-connection report also
            // suppresses an error report within the next 10 seconds, and the reverse.
            mHubConnection!!.connectionSlow {
                AppUtils.getRunningActivity()?.runOnUiThread {
                    if (((System.currentTimeMillis() - lastErrorLog) / 1000) >= errorLogIntervalInSec) {
                        lastErrorLog = System.currentTimeMillis()
                        FirebaseAnalyticsUtil.logOnServer(
                            "SIGNAL_R_SLOW_CONNECTION",
                            "Slow Internet connection detected"
                        )
                    }
                }
                Timber.e("Slower Internet Connection")
            }
        }
        if (mHubConnection != null) {
            // The client's own reconnect attempts are only logged; rebuilding the connection is
            // left to the closed callback.
            mHubConnection!!.reconnected {
                Timber.e("Reconnected SignalR Connection")
            }
        }
        if (mHubConnection != null) {
            mHubConnection!!.reconnecting {
                Timber.e("Reconnecting SignalR Connection....")
            }
        }
        if (mHubConnection != null) {
            // A Disconnected state clears status, which stops the closed callback from scheduling
            // reconnects until a new start command sets it again.
            mHubConnection!!.stateChanged { oldState, newState ->
                Timber.e("Connection ID: ${mHubConnection?.connectionId ?: ""}")
                Timber.e("Connection State Changed from ${oldState.name} to ${newState.name}")
                if (newState == ConnectionState.Disconnected) {
                    Timber.e("Disconnected from SignalR")
                    status = false
                }
            }
        }
    }

    //    endregion
    //region MACRO
    private fun sendGuid(guid: String) {
        // Acknowledges a server event by its guid through send. A failed ack retries from the main
        // thread after 1 second with no retry limit. Each retry goes through send's checks again,
        // which may restart the connection.
        Timber.e("Send Ack: $guid")
        send(ACKNOWLEDGE_SIGNALR, guid, object : MessageSendCallback {
            override fun onSuccess() {
                Timber.e("Ack Success")
            }

            override fun onFailure(error: Throwable) {
                Handler(Looper.getMainLooper()).postDelayed({ sendGuid(guid)}, 1000)
            }

        })
    }

    /**
     * Throttles location uploads against lastLocationSyncTime. Updates within 2 s are dropped,
     * then anything under vehicleLocationSyncInterval (default 10 s). When speed is below 1 or
     * missing, anything under signalRLocationOptimizationSec (default 30 s) is also dropped. With
     * the defaults, a point 12 s after the last send is skipped at speed 0 but sent at speed 5.
     */
    fun sendVehicleLocation(vehicleLocation: VehicleLocation, callback: MessageSendCallback?) {
        if (lastLocationSyncTime != null) {
            val currentTime = System.currentTimeMillis()
            val secondsPassed = (currentTime - (lastLocationSyncTime ?: 0L)) / 1000
            Timber.e("Seconds Passed from last vehicle location update sent: $secondsPassed")
            if (secondsPassed <= 2) {
                Timber.e("Number of seconds passed since last sent update is 2, so skipping this update.")
                return
            }
            val optimizationDelay = PrefsUtil.getDriverObject()?.config?.signalRLocationOptimizationSec
            val semiFinalVehicleLocationRequestDelay =
                PrefsUtil.getDriverObject()?.config?.vehicleLocationSyncInterval ?: 10
            if (secondsPassed < semiFinalVehicleLocationRequestDelay) {
                Timber.e("Vehicle Location sync delay time has not yet completed.")
                return
            }
            if ((vehicleLocation.speed ?: 0f) < 1 && secondsPassed < (optimizationDelay ?: 30)) {
                Timber.e("Number of seconds passed: $secondsPassed")
                Timber.e("Vehicle Speed is: ${vehicleLocation.speed}, SpeedAccuracy: ${vehicleLocation.speedAccuracy}")
                Timber.e("Not sending location to server, for optimization with this speed value")
                Timber.e("Optimization Delay in seconds is: $optimizationDelay")
                return
            }
        }
        // The timestamp is taken before send and whatever its outcome, so a failed send still
        // starts the throttle window.
        lastLocationSyncTime = System.currentTimeMillis()
        send(LOCATION_SYNC_METHOD_NAME, vehicleLocation, callback)
    }

    fun sendMessage(msgModel: ChatMessageModel, callback: MessageSendCallback? = null) {
        // The current connection id, or null when no connection exists, is attached to the message
        // before sending.
        msgModel.connectionId = mHubConnection?.connectionId
        Timber.e("Sending Message: ${Gson().toJson(msgModel)}")
        // Wraps the caller's callback, which may be null, so the hub call always gets a non-null
        // callback object.
        send(SEND_NEW_MESSAGE, msgModel, object : MessageSendCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onFailure(error: Throwable) {
                callback?.onFailure(error)
            }
        })
    }

    fun sendMessageReadToken(
        messageReadModel: MessageMarkAsReadRequest,
        callback: MessageSendCallback?
    ) {
        Timber.e("Sending Messages Read Request: ${Gson().toJson(messageReadModel)}")
        // Same forwarding wrapper as sendMessage.
        send(MESSAGES_HAS_BEEN_READ, messageReadModel, object : MessageSendCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onFailure(error: Throwable) {
                callback?.onFailure(error)
            }
        })
    }

    fun sendOfferAppeared(offerAppearedModel: OfferAppearedModel, callback: MessageSendCallback?) {
        Timber.e("Sending Offer Appeared: ${Gson().toJson(offerAppearedModel)}")
        // Same forwarding wrapper as sendMessage.
        send(OFFER_APPEARED, offerAppearedModel, object : MessageSendCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onFailure(error: Throwable) {
                callback?.onFailure(error)
            }
        })
    }

    /**
     * Checks run in a fixed order. A Disconnected connection reports failure and restarts SignalR.
     * A null method name or missing network only reports failure, and so does a null instance.
     * Otherwise the call goes out only if the connected callback has fired; if not, failure is
     * reported and SignalR restarts. The callback always hears of failure before any restart
     * begins.
     */
    fun send(methodName: String?, obj: Any, callback: MessageSendCallback?) {
        if (mHubConnection?.state == ConnectionState.Disconnected) {
            log("You are disconnected from the server, so can't call server method: $methodName")
            if (callback != null) { callback.onFailure(Throwable("SignalR is disconnected. Starting now.....")) }
            startSignalR()
            return
        }
        val isNetworkAvailable = ConnectivityUtil.isNetworkAvailable
        if (methodName == null || !isNetworkAvailable) {
            if (callback != null) { callback.onFailure(Throwable("either methodName : $methodName or internet is not available : $isNetworkAvailable")) }
            return
        }
        // instance mirrors signalRService, set in onCreate and cleared in onDestroy.
        if (instance == null) {
            if (callback != null) { callback.onFailure(Throwable("SignalR instance is null")) }
            return
        }
        // The flag is set by the connected callback and cleared on close, so a connection still in
        // the Connecting state also takes the restart branch.
        if (isConnected()) {
            call(methodName, obj, callback)
        } else {
            if (callback != null) { callback.onFailure(Throwable("SignalR is disconnected: ${isConnected()}. Starting now.....")) }
            startSignalR()
        }
    }

    /**
     * Background offers are surfaced by launching the login activity intent in a new task that
     * clears any existing one; a launch failure is only logged.
     */
    private fun showBookingNotification(jsonElement: JsonElement) {
        //Check device state
        val pm: PowerManager =
            DriverApplication.getInstance().getSystemService(POWER_SERVICE) as PowerManager
        var isScreenOn: Boolean
        // Uses isScreenOn below API level 20 and isInteractive from level 20 on.
        isScreenOn = if (Build.VERSION.SDK_INT < 20) {
            pm.isScreenOn
        } else {
            pm.isInteractive
        }

        try {
            val notificationIntent = LoginActivity.getLoginActivityIntent(DriverApplication.getInstance(), true)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(notificationIntent)
        } catch (e: Exception) {
            Timber.e("Exception %s", e.localizedMessage)
        }
    }

    /**
     * Only asks the system to stop the service; the connection itself is stopped in onDestroy. The
     * result is always true.
     */
    fun stopSignalR(): Boolean {
        stopSelf()
        return true
    }
//    endregion
//    region GETTERS SETTERS
    fun isConnected(): Boolean {
        // Reflects the connected and closed callbacks rather than the client's ConnectionState.
        return isConnected
    }
    //    endregion
//    region MISC
    /**
     * Class used for the client Binder.
     */
    private inner class LocalBinder : Binder() {
        // Return this instance of SignalR so Android components can use its public methods
        val service: SignalRService
            get() = this@SignalRService
    }

//    endregion
    fun log(log: String) {
        // Every message goes to Timber at error level.
        Timber.e(log)
    }

    companion object {
        /**
         * Channel id used for the foreground notification.
         */
        private val CHANNEL_DEFAULT_IMPORTANCE = "CHANNEL_LOCATION_SYNC_SERVICE"
        val pattern = longArrayOf(300, 300, 300, 300, 300)
        const val TAG = "SignalRBase"
        private const val errorLogIntervalInSec = 10
        /**
         * Shared by connection errors, start failures and slow-connection reports, so together
         * they reach Firebase at most once per 10 seconds.
         */
        private var lastErrorLog = System.currentTimeMillis()
        // time in MS to consider late, Currently is equal to 10 MIN
        private val ALARMING_DELAY = (10 * 60000).toLong()
        // PUBLIC CONSTANTS
        const val LOCATION_SYNC_METHOD_NAME = "UpdateVehiclelocation"
        const val LOCATION_SYNC_RESPONSE_METHOD_NAME = "vehicleLocationUpdate"
        const val SEND_NEW_MESSAGE = "SendMessageFromVehicle"
        const val MESSAGES_HAS_BEEN_READ = "MarkMessageAsRead"
        const val OFFER_APPEARED = "OfferAppeared"
        /**
         * Server method that every acknowledgement from sendGuid calls.
         */
        const val ACKNOWLEDGE_SIGNALR = "AcknowledgeSignalR"

        // SIGNAL R EVENT NAMES
        const val SEND_OFFER_METHOD_NAME = "sendOffer"
        const val ON_CHANGE_OFFER_METHOD_NAME = "onChangeOrders"
        const val ON_TRIP_CANCELLATION = "notifyTourCancellation"

        // Service Status
        var status = false

        /**
         * Held in the companion so other code can reach the running service; set in onCreate,
         * cleared in onDestroy.
         */
        var signalRService: SignalRService? = null

        /**
         * Shared server-silence clock: refreshed on connect and by offer, offer-change and
         * location-sync events, and read by checkForServerSentEventTime.
         */
        var lastEventReceivedFromServerTime: Long? = null

        /**
         * Read-only view of signalRService, used by send's instance check.
         */
        val instance: SignalRService?
            get() = signalRService
    }
}
