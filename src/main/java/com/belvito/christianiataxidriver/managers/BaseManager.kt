/*
 * Sends the driver app's HTTP requests through one AsyncHttpClient per instance: GETs and POSTs go
 * to the app's API or analytics host, and GETs also go to the Google Maps Directions endpoint.
 * Public get and post calls launch on GlobalScope, switch to the main dispatcher and resolve the
 * URL. For API calls, setHeaders stamps device, session and auth headers and records a request id
 * with its send time. The API response callbacks then report latency, store any refreshed
 * Auth-Token, clear the client's headers, forward the result to the caller's IRestResponse and
 * finally react to custom status codes. Payment insert POSTs are saved in the Room database before
 * sending and removed once the server answers.
 */
package com.belvito.christianiataxidriver.managers

import android.os.Build
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.alarm.AlarmManager
import com.belvito.christianiataxidriver.managers.alarm.LatencyLogRequestModel
import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel
import com.belvito.christianiataxidriver.models.DeviceInfoModel
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LocalNotificationUtil
import com.belvito.christianiataxidriver.util.LogOutUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.HttpEntity
import cz.msebera.android.httpclient.entity.StringEntity
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every request made through the same instance shares one client, so headers, timeouts and retry
 * settings left on it by one call carry into the next until they are changed again.
 */
open class BaseManager {

    /**
     * Settings changed here persist between calls: the Directions GET leaves a 20000 ms timeout
     * until the next setHeaders resets it, and the retry setting chosen in a POST stays in force
     * for later requests.
     */
    private val client = AsyncHttpClient()
    /**
     * Maps each request id produced by setHeaders to the millisecond time it was built;
     * sendLatencyData reads and removes the entry when the response arrives, using 0 when no entry
     * is found.
     */
    val hashMap = HashMap<Long, Long>()
    /**
     * Written by both GET paths and read later inside their callbacks, so a callback logs
     * whichever URL the latest GET on this instance assigned.
     */
    private var finalUrl: String? = null

    companion object {
        /**
         * Two minutes. Debuggable builds get 60000 in setHeaders.
         */
        private const val DEFAULT_TIMEOUT = 120000

        /**
         * Timeout applied only to the Directions GET, which also skips setHeaders.
         */
        private const val DIRECTION_API_TIMEOUT = 20000

        /**
         * Computed on every read, so a change to the Maps base URL in BuildUtils is picked up by
         * the next Directions call; the caller's relative URL is appended as query text.
         */
        private val CALCULATE_DISTANCE_TIME_BASE
            get() = BuildUtils.googleMapsBaseUrl + "maps/api/directions/json?"

        const val REQUEST_TYPE_JSON = "application/json"

        /**
         * The same header name is looked for in responses by checkHeaderForNewToken, where it is
         * matched case-insensitively.
         */
        const val AUTH_TOKEN = "Auth-Token"

        const val AUTH_TENANT = "Auth-Tenant"

        const val TENANT_ID = "Tenant_Id"

    }

    /**
     * Adds the common request headers to the shared client and returns a request id. It only adds
     * headers, so each call starts clean only because the response callbacks call
     * removeAllHeaders. The url is checked only for the AppConfig and Login markers. As a side
     * effect, the id is recorded in hashMap with the current time for latency reporting.
     */
    private fun setHeaders(
        url: String? = null
    ): Long {
        // Debuggable builds use 60000 ms and release builds use DEFAULT_TIMEOUT.
        if (BuildUtils.isBuildDebuggable)
            client.setTimeout(60000)
        else
            client.setTimeout(DEFAULT_TIMEOUT)
        // The driver object from preferences supplies the vehicle id and auth fields; when it is
        // null, no VehicleId or auth headers are sent.
        val driverObject = PrefsUtil.getDriverObject()
        val vehicleId = driverObject?.vehicleId
        // App config and login calls also report whether local data was cleared
        if (url?.contains("AppConfig") == true || url?.contains("Login") == true)
            client.addHeader(
                "isDataCleared",
                PrefsUtil.getIsDataCleared().toString()
            )

        // Taken once, so the request id and the latency start time stored in hashMap share the
        // same instant.
        val currentTime = System.currentTimeMillis()
        client.addHeader("Accept", REQUEST_TYPE_JSON)
        Timber.e("Accept: $REQUEST_TYPE_JSON")
        client.addHeader("Content-Type", REQUEST_TYPE_JSON)
        Timber.e("Content-Type: $REQUEST_TYPE_JSON")
        client.addHeader("Os-Version", Build.VERSION.SDK_INT.toString())
        Timber.e("Os-Version: ${Build.VERSION.SDK_INT}")
        client.addHeader("App-Version", "51")
        Timber.e("App-Version: 51")
        client.addHeader("Source", "DriverTab-Android")
        Timber.e("Source: DriverTab-Android")
        // When an activity is running, exactly one of VehicleId or DeviceUniqueId is sent; with no
        // vehicle id and no running activity, neither header goes out.
        if (vehicleId != null) {
            client.addHeader("VehicleId", vehicleId.toString())
            Timber.e("VehicleId: $vehicleId")
        } else if (AppUtils.getRunningActivity() != null) {
            val deviceUniqueId =
                ConfigUtil.getDeviceUniqueId(AppUtils.getRunningActivity())
            client.addHeader("DeviceUniqueId", deviceUniqueId)
            Timber.e("DeviceUniqueId: $deviceUniqueId")
        }
        client.addHeader("MeterFlowType", TaxiMeterUtil.flowType.value.toString())
        // BookingId is added only while a booking offer is stored in preferences.
        PrefsUtil.getBookingOffered()?.bookingId?.let { client.addHeader("BookingId", it.toString()) }
        // The id is "1" followed by the vehicle id digits and then the millisecond time: vehicle
        // 42 at time 5000 gives "1425000", and with no vehicle id it gives "15000". toLong needs
        // the combined digits to fit in a Long.
        val requestID = "1" + (vehicleId?.toString()
            ?: "") + currentTime.toString()
        client.addHeader("RequestId", requestID)
        Timber.e("RequestId: $currentTime")
        client.addHeader(
            "DateTimeWithOffset",
            DateTimeUtil.getDateTimeForApiAsString()
        )
        Timber.e("DateTimeWithOffset: ${DateTimeUtil.getDateTimeForApiAsString()}")
        val taximeterConfigs = PrefsUtil.getTaximeterConfigs()
        // Both taximeter headers are sent together and only when the stored version is non-empty;
        // an empty or missing version also skips the printer version.
        if (!taximeterConfigs?.version.isNullOrEmpty()) {
            client.addHeader("TaximeterVersionCode", taximeterConfigs?.version)
            client.addHeader("Printer-Version", taximeterConfigs?.printerVersion)
        }

        // TourId is attached only while TourUtils reports a started trip.
        if (TourUtils.isTripStarted) {
            client.addHeader("TourId", PrefsUtil.getTourId().toString())
            Timber.e("TouId: ${PrefsUtil.getTourId()}")
        }

        // Library request logging follows the debuggable flag; the Directions GET turns it on
        // unconditionally until this runs again.
        client.setLoggingEnabled(BuildUtils.isBuildDebuggable)
        val authToken = driverObject?.authToken
        // Auth-Token, Auth-Tenant and Tenant_Id go out only with a non-empty stored token, so
        // requests made before login carry none of them.
        if (driverObject != null && authToken != null && (authToken.isNotEmpty())) {
            client.addHeader(AUTH_TOKEN, driverObject.authToken)
            client.addHeader(AUTH_TENANT, driverObject.authTenantId)
            client.addHeader(TENANT_ID, driverObject.tenantId.toString())
            Timber.e("Auth-Token: <hidden>")
            Timber.e("Auth-Tenant: %s", driverObject.authTenantId)
            Timber.e("Tenant_Id: %s", driverObject.tenantId)
        }

        // The same id keys the map and is returned, so callbacks can look up the send time with
        // the value they captured.
        hashMap[requestID.toLong()] = currentTime
        return requestID.toLong()
    }

    /**
     * Relative paths starting with "RawRequest/Log" go to the analytics base URL and all others go
     * to the API base, so "Driver/Trip" becomes apiUrl + "Driver/Trip". The strings are joined
     * as-is, with no separator added.
     */
    private fun getAbsoluteUrl(relativeUrl: String): String {
        return if (!relativeUrl.startsWith("RawRequest/Log")) (BuildUtils.apiUrl
                + relativeUrl) else (BuildUtils.baseUrlForAnalytics + relativeUrl)
    }

    private fun getDirectionUrl(relativeUrl: String): String {
        return CALCULATE_DISTANCE_TIME_BASE + relativeUrl
    }

    /**
     * Directions API GET that runs fire-and-forget on GlobalScope and returns before the request
     * starts; results arrive only through responseHandler, which may be null.
     */
    operator fun get(url: String, responseHandler: IRestResponse?) {

        GlobalScope.launch {
            getCall(
                url, responseHandler
            )
        }
    }

    private suspend fun getCall(
        url: String,
        responseHandler: IRestResponse?
    ) {
        // Runs on the main dispatcher, so the client is configured and called from the main
        // thread, as on the other paths.
        withContext(Dispatchers.Main) {
            finalUrl = null
            Timber.e("GET -----> %s", finalUrl)
            client.setLoggingEnabled(true)
            // Clears every header and never calls setHeaders, so no auth, device or request id
            // headers reach the Maps endpoint and no latency entry is created.
            client.removeAllHeaders()
            finalUrl = getDirectionUrl(url)

            // Sets the shared client's timeout to DIRECTION_API_TIMEOUT, where it stays for later
            // calls on this instance until setHeaders sets it again.
            client.setTimeout(DIRECTION_API_TIMEOUT)
            // URL encoding is off, so the caller's query string must already be encoded.
            client.setURLEncodingEnabled(false)
            client[finalUrl, object : AsyncHttpResponseHandler() {
                override fun onStart() { // Initiated the request
                    super.onStart()
                    Timber.e("Starting API Call for %s", finalUrl)
                    responseHandler?.onStart()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray) { //when the fetch was success
                    try {
                        val s = String(responseBody, Charset.forName("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        // Error
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    Timber.e("GET <----- %d, %s", statusCode, finalUrl)

                    // Success and failure both forward the library's arguments unchanged; no
                    // latency, token or status-code handling happens on this path.
                    responseHandler?.onSuccess(statusCode, headers, responseBody)
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?
                ) {
                    Timber.e("GET <----- %d, %s", statusCode, finalUrl)
                    Timber.e(Gson().toJson(responseBody) + error?.message)

                    responseHandler?.onFailure(statusCode, headers, responseBody, error)
                }
            }
            ]
        }

    }

    /**
     * API GET with optional query params; like the Directions variant, it launches on GlobalScope
     * and returns immediately.
     */
    operator fun get(
        url: String,
        params: RequestParams?,
        responseHandler: IRestResponse?
    ) {

        GlobalScope.launch {
            getCall(url, params, responseHandler)
        }
    }

    private suspend fun getCall(
        url: String,
        params: RequestParams?,
        responseHandler: IRestResponse?
    ) {
        withContext(Dispatchers.Main) {
            // Any url containing the httpbin headers test address is used as given; every other
            // url is resolved through getAbsoluteUrl.
            finalUrl =
                /*
    * If Url is not direct url post to a API url
    * */
                if (!url.contains("http://httpbin.org/headers")) getAbsoluteUrl(url) else url
            Timber.e("GET -----> %s", finalUrl)
            if (params != null)
                Timber.e("RequestParam ------> %s", Gson().toJson(params))
            // Headers are chosen from the relative url, not finalUrl, and the returned id is
            // captured by the callbacks below for the latency lookup.
            val requestUniqueId = setHeaders(url)
            client.setURLEncodingEnabled(false)

            client[finalUrl, params, object : AsyncHttpResponseHandler() {
                override fun onStart() { // Initiated the request
                    super.onStart()
                    Timber.e("Starting API Call for %s", finalUrl)
                    responseHandler?.onStart()
                }

                override fun onSuccess( //when the fetch was success
                    statusCode: Int,
                    headers: Array<Header>,
                    responseBody: ByteArray
                ) {
                    // Both callbacks keep this order: latency is reported, a refreshed token is
                    // stored, headers are cleared and the caller's handler runs. checkForErrors
                    // comes last, so any logout or dialog happens after the handler has seen the
                    // response.
                    sendLatencyData(url, requestUniqueId)
                    checkHeaderForNewToken(headers)
                    client.removeAllHeaders()
                    var responseVal: String? = null
                    try {
                        responseVal = String(responseBody, Charset.forName("UTF-8"))
                        LoggingUtility.logJson(responseVal)
                    } catch (e: UnsupportedEncodingException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Error
                    }
                    Timber.e("GET <----- %d, %s", statusCode, finalUrl)
                    Timber.e(responseVal)

                    responseHandler?.onSuccess(statusCode, headers, responseBody)
                    checkForErrors(statusCode)
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?
                ) {
                    sendLatencyData(url, requestUniqueId)
                    if (responseBody != null) {
                        try {
                            String(responseBody, Charset.forName("UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            "Failure Body could not be parsed, exception message: ${e.message}"
                        }
                    }
                    // A failure response can also carry a new Auth-Token, which is saved before
                    // the handler runs.
                    checkHeaderForNewToken(headers)
                    client.removeAllHeaders()


                    responseHandler?.onFailure(statusCode, headers, responseBody, error)
                    Timber.e("GET <----- %d, %s", statusCode, finalUrl)
                    Timber.e(Gson().toJson(responseBody) + error?.message)
                    // Custom status codes are checked on failures too, so an expired token logs
                    // the driver out whichever callback the library chose.
                    checkForErrors(statusCode)
                }


                // Only logs; the number of retries is whatever the shared client was last
                // configured with.
                override fun onRetry(retryNo: Int) {
                    super.onRetry(retryNo)
                    Timber.e("Retrying for api call, Retry#$retryNo")
                }
            }]
        }

    }

    /**
     * The Map overload serializes the map to a JSON string first, and postCall then sends that
     * string unchanged.
     */
    fun post(
        url: String,
        param: Map<*, *>,
        responseHandler: IRestResponse?
    ) {
        GlobalScope.launch {
            postCall(
                url, Gson().toJson(param), responseHandler
            )
        }
    }

    /**
     * With the Any overload, a String is sent as the body verbatim and anything else is serialized
     * by Gson inside postCall.
     */
    fun post(
        url: String,
        params: Any?,
        responseHandler: IRestResponse?
    ) {
        GlobalScope.launch {
            postCall(
                url, params, responseHandler
            )
        }
    }

    /**
     * POST pipeline on the main dispatcher: it builds the JSON body and URL, stamps headers,
     * persists resumable calls, records request ids for trip and accept calls, configures retries
     * and sends. Exceptions thrown before the send block show a toast and are logged; exceptions
     * from the send block itself are caught by the inner try.
     */
    private suspend fun postCall(
        url: String,
        requestParams: Any?,
        responseHandler: IRestResponse?
    ) {
        withContext(Dispatchers.Main) {
            try {
                val param =
                    if (requestParams is String) requestParams else Gson().toJson(requestParams)
                val absoluteUrl = getAbsoluteUrl(url)

                // setHeaders runs before the suspended-call record is built, so the stored row
                // carries the same request id that the callbacks later use to release it.
                val requestUniqueId = setHeaders(url)

                //# -Saving APIs for resuming these requests - Start region
                if (logRequestForSuspensionCheck(url)) {
                    val apiCall =
                        SuspendedApiCall(
                            null, url, requestUniqueId, param, null, false
                        )

                    // The row is written before sending and deleted by callReleased when a
                    // response arrives, so a call that never got an answer stays in the table. If
                    // no database instance exists, the !! throws into the outer catch.
                    MyRoomDatabase.getInstance()!!.suspendedApiCalls?.add(apiCall)
                }

                // Case-insensitive suffix match, so "Driver/trip" matches and "Driver/TripDetails"
                // does not. The request id is saved into the stored tour starting info, and
                // nothing is saved when that info is absent.
                if (url.endsWith("/Trip", true)) {
                    PrefsUtil.getTourStartingInfo()?.apply { tripApiRequestId = requestUniqueId }
                        ?.let { PrefsUtil.saveTourStartingInfo(it) }
                }

                // Same pattern for urls ending in Offered, recording the id as acceptApiRequestId
                // instead.
                if (url.endsWith("Offered", true)) {
                    PrefsUtil.getTourStartingInfo()?.apply { acceptApiRequestId = requestUniqueId }
                        ?.let { PrefsUtil.saveTourStartingInfo(it) }
                }


                //# -Saving APIs for resuming these requests - End region


                val asyncHttpResponseHandler: AsyncHttpResponseHandler =
                    object : AsyncHttpResponseHandler() {
                        override fun onStart() { // Initiated the request
                            super.onStart()

                            responseHandler?.onStart()

                            Timber.e("POST -----> %s", absoluteUrl)
                            Timber.e("RequestParam ------> %s", param)
                        }

                        override fun onSuccess( //when the fetch was success
                            statusCode: Int,
                            headers: Array<Header>,
                            responseBody: ByteArray
                        ) {
                            sendLatencyData(url, requestUniqueId)

                            checkHeaderForNewToken(headers)

                            // remove the saved suspended call once the server answered
                            if (logRequestForSuspensionCheck(url) && AppUtils.getRunningActivity() != null)
                                callReleased(requestUniqueId)

                            client.removeAllHeaders()
                            var s: String? = null
                            try {
                                s = String(responseBody, Charset.forName("UTF-8"))
                                LoggingUtility.logJson(s)
                            } catch (e: UnsupportedEncodingException) {
                                // Error
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                            Timber.e("POST <----- %d, %s", statusCode, absoluteUrl)
                            Timber.e(Gson().toJson(s))

                            responseHandler?.onSuccess(statusCode, headers, responseBody)

                            checkForErrors(statusCode)

                        }

                        override fun onFailure(
                            statusCode: Int,
                            headers: Array<Header>?,
                            responseBody: ByteArray?,
                            error: Throwable?
                        ) {
                            sendLatencyData(url, requestUniqueId)

                            checkHeaderForNewToken(headers)

                            // remove the saved suspended call once the server answered
                            if (logRequestForSuspensionCheck(url) && AppUtils.getRunningActivity() != null && statusCode != 0)
                                // A status of 0 means the library got no HTTP response, so the
                                // stored call is kept for resuming; any real status releases it.
                                callReleased(requestUniqueId)

                            client.removeAllHeaders()

                            if (responseBody != null) {
                                try {
                                    String(responseBody, Charset.forName("UTF-8"))
                                } catch (e: UnsupportedEncodingException) {
                                    e.printStackTrace()
                                    "Failure Body could not be parsed, exception message: ${e.message}"
                                }
                            }



                            Timber.e("POST <----- %d, %s", statusCode, absoluteUrl)
                            Timber.e(error?.message)

                            responseHandler?.onFailure(statusCode, headers, responseBody, error)

                            checkForErrors(statusCode)

                        }

                        override fun onRetry(retryNo: Int) {
                            super.onRetry(retryNo)
                            Timber.e("Retrying for API Call, Retry#$retryNo")
                        }
                    }
                //Sending Request
                try {
                    // Trip payment calls get zero retries and all others get two. In this library
                    // the second argument is the pause between retries, not the request timeout,
                    // and the setting stays on the shared client.
                    if (absoluteUrl.contains(
                            PaymentManager.TRIP_PAYMENT_SERVICE
                        )
                    ) //0 retries for trip payment
                        client.setMaxRetriesAndTimeout(0, DEFAULT_TIMEOUT)
                    else
                        client.setMaxRetriesAndTimeout(2, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS)

                    if (param != null) {

                        // Login bodies are parsed back into LoginRequestModel, and its first
                        // component is sent in the Email header alongside a serialized
                        // DeviceInfoModel. A body that fails to parse throws into the inner catch,
                        // and the request is not sent.
                        if (absoluteUrl.contains(
                                "DriverAPI/api/Login", ignoreCase = true
                            )
                        ) { //add Email and device info in header for login call
                            val model =
                                Gson().fromJson(param, LoginRequestModel::class.java)
                            model.component1().apply {
                                client.addHeader("Email", this)
                                client.addHeader("DeviceInfo", Gson().toJson(DeviceInfoModel()))
                            }

                        }


                        //HttpEntity
                        val entity: HttpEntity? = StringEntity(param, "UTF-8")

                        //Final request
                        client.post(
                            DriverApplication.getInstance(), absoluteUrl,
                            entity, REQUEST_TYPE_JSON, asyncHttpResponseHandler
                        )
                    } else
                        client.post(absoluteUrl, asyncHttpResponseHandler)
                } catch (ex: Exception) {
                    // Errors while building or sending the request are only logged; the handler
                    // gets no callback, so a caller waiting on it is not notified.
                    Timber.e("Post Method Exception toUrl: %s", absoluteUrl)
                    Timber.e("Post Method Exception: %s", ex.message)
                    Timber.e(ex)
                    ErrorLogUtil.logError(
                        "Exception: BaseManager Post Method Exception",
                        ex.toString(),
                        ex
                    )
                }

            } catch (ex: Exception) {
                // Reached for errors before the send block, such as a missing database instance;
                // the user sees a toast, and the caller's handler is never invoked.
                LocalNotificationUtil.showLongToast("Something wrong with network call, Kindly check your internet connection")
                ErrorLogUtil.logErrorWithoutEmail(
                    "Exception while calling POST API",
                    Gson().toJson(ex).toString(),
                    ex
                )
            }
        }

    }

    /**
     * Multipart image upload that runs on the calling thread, without coroutines, latency
     * reporting or suspended-call tracking; it uses the same shared client and header rules as the
     * other calls.
     */
    @Suppress("UNUSED")
    fun postImage(
        url: String,
        file: File,
        responseHandler: IRestResponse?
    ) {


        val params = RequestParams()

        val absoluteUrl = getAbsoluteUrl(url)
        setHeaders(url)
        //Sending Request
        try {
            val asyncHttpResponseHandler: AsyncHttpResponseHandler =
                object : AsyncHttpResponseHandler() {
                    override fun onStart() { // Initiated the request
                        super.onStart()
                        responseHandler?.onStart()
                        Timber.e("POST -----> %s", absoluteUrl)
                        Timber.e("RequestParam ------> %s", params.toString())
                    }

                    override fun onSuccess( //when the fetch was success
                        statusCode: Int,
                        headers: Array<Header>,
                        responseBody: ByteArray
                    ) {
                        checkHeaderForNewToken(headers)
                        client.removeAllHeaders()
                        var s: String? = null
                        try {
                            s = String(responseBody, Charset.forName("UTF-8"))
                            LoggingUtility.logJson(s)
                        } catch (e: UnsupportedEncodingException) {
                            // Error
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        Timber.e("POST <----- %d, %s", statusCode, absoluteUrl)
                        Timber.e(Gson().toJson(s))

                        responseHandler?.onSuccess(statusCode, headers, responseBody)

                        checkForErrors(statusCode)
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header>?,
                        responseBody: ByteArray?,
                        error: Throwable?
                    ) {
                        checkHeaderForNewToken(headers)
                        client.removeAllHeaders()

                        val failureBody: String
                        if (responseBody != null) {
                            failureBody = try {
                                String(responseBody, Charset.forName("UTF-8"))
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                                "Failure Body could not be parsed, exception message: ${e.message}"
                            }
                        } else {
                            failureBody = ""
                        }

                        // The failure body (decoded as UTF-8, or empty when absent), the params,
                        // the headers as JSON and the URL are sent to analytics before the handler
                        // runs.
                        val parameters = params.toString()
                        val headersString = Gson().toJson(headers)
                        FirebaseAnalyticsUtil.logApiFailureResponses(
                            failureBody,
                            parameters,
                            statusCode,
                            headersString,
                            absoluteUrl
                        )

                        Timber.e("POST <----- %d, %s", statusCode, absoluteUrl)
                        Timber.e(error?.message)
                        responseHandler?.onFailure(statusCode, headers, responseBody, error)

                        checkForErrors(statusCode)
                    }

                    override fun onRetry(retryNo: Int) {
                        super.onRetry(retryNo)
                        Timber.e("Retrying for API Call, Retry#$retryNo")
                    }
                }

            // Unlike postCall, both branches pass DEFAULT_TIMEOUT as the pause between retries.
            if (absoluteUrl.contains(
                    PaymentManager.TRIP_PAYMENT_SERVICE
                )
            ) //0 retries for trip payment
                client.setMaxRetriesAndTimeout(0, DEFAULT_TIMEOUT)
            else
                client.setMaxRetriesAndTimeout(2, DEFAULT_TIMEOUT)
            // The file is attached under the "image" part with a PNG content type, whatever its
            // actual format.
            params.put("image", file, "image/png")
            //Final request
            client.post(absoluteUrl, params, asyncHttpResponseHandler)
        } catch (ex: Exception) {
            Timber.e("Post Method Exception toUrl: %s", absoluteUrl)
            Timber.e("Post Method Exception: %s", ex.message)
            Timber.e(ex)
            ErrorLogUtil.logError(
                "Exception: BaseManager Post Method Exception",
                ex.toString(),
                ex
            )
        }
    }

    /**
     * Scans response headers case-insensitively for Auth-Token and saves its value into the stored
     * driver object, so later setHeaders calls send the new token.
     */
    private fun checkHeaderForNewToken(headers: Array<Header>?) {
        headers?.forEach { header: Header ->
            if (header.name.equals(AUTH_TOKEN, true)) {
                // Because forEach is inline, this return leaves checkHeaderForNewToken itself, so
                // with no stored driver the remaining headers are not scanned.
                val driverObject = PrefsUtil.getDriverObject() ?: return
                driverObject.authToken = header.value
                Timber.e("Token From Response received")
                PrefsUtil.saveDriverObject(driverObject)
            }
        }
    }

    @Suppress("UNUSED")
    private fun checkForErrors(statusCode: Int) {
        // Only three custom codes act here: the trip id code shows a dialog on the running
        // activity when HomeActivity is alive, and the invalid or expired token codes clear the
        // session. Any other code does nothing.
        if (statusCode == CustomHttpStatusCodesEnum.TRIP_ID_SHOULD_BE_GREATER_THAN_ZERO.code) {
            if (HomeActivity.homeActivity != null && AppUtils.getRunningActivity() != null) {
                DialogUtil.showDialog(
                    AppUtils.getRunningActivity()!!,
                    "An Error Occurred, Please Kill app and restart again",
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
        } else if (statusCode == CustomHttpStatusCodesEnum.INVALID_TOKEN.code || statusCode == CustomHttpStatusCodesEnum.TOKEN_EXPIRED.code) {
            HomeActivity.homeActivity?.let { LogOutUtil.clearSessionOnLogout(it, null) }
        }
    }

    /**
     * Returns true when the relative url is a substring of a listed entry, so "Payment/InsertNew"
     * matches, while a url with extra characters after it does not.
     */
    private fun logRequestForSuspensionCheck(url: String): Boolean {
        val requests = ArrayList<String>().apply {
            add("Payment/InsertNew")
        }

        for (urlTemp in requests) {
            if (urlTemp.contains(url))
                return true
        }
        return false
    }

    /**
     * Looks up the stored row by request id and deletes it; a missing row or database is ignored.
     */
    private fun callReleased(requestId: Long) {
        val suspendedCall =
            MyRoomDatabase.getInstance()?.suspendedApiCalls?.getSuspendedCallByRequestId(requestId)

        if (suspendedCall != null)
            MyRoomDatabase.getInstance()?.suspendedApiCalls?.delete(suspendedCall)
    }

    /**
     * Builds a latency record from the send time saved in hashMap and the current time, hands it
     * to AlarmManager and then removes the entry. Urls containing LatencyLog or RawRequest are
     * skipped, and their map entries are kept.
     */
    private fun sendLatencyData(url: String, requestUniqueId: Long) {
        if (!url.contains("LatencyLog") && !url.contains("RawRequest")) {
            // An unknown id yields a send time of 0, so the recorded interval equals the current
            // epoch milliseconds.
            val requestSentTime = hashMap[requestUniqueId] ?: 0L
            val responseReceivedTime = System.currentTimeMillis()
            val requestItem =
                LatencyLogRequestModel(requestUniqueId, requestSentTime, responseReceivedTime)
            AlarmManager().latencyLog(requestItem)
            Timber.e("Sending Latency Log request for API: $url")
            Timber.e("Latency in seconds: ${responseReceivedTime - requestSentTime}")
            hashMap.remove(requestUniqueId)
            Timber.e("Map Item removed for key: $requestUniqueId")
            Timber.e("measuring latency remaining items: ${Gson().toJson(hashMap)}")
        } else
            Timber.e("Skipping Latency Log request for API: $url")
    }

}
