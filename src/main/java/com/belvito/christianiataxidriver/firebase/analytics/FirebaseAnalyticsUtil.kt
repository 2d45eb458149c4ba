/*
 * Sends driver-app telemetry to two places: Firebase Analytics events and a server endpoint posted
 * through BaseManager. Most log methods build a Bundle and pass it to logEvent, which adds the
 * stored driver's id, name and loyvehaverNumber. It then logs to Firebase Analytics when
 * initAnalytics has set the shared instance, and mirrors the bundle as a map to logOnServer. Other
 * methods call logOnServer directly with a string or an object that Gson serializes; while offline
 * the payload goes to PrefsUtil instead. A private path writes failure models into the Realtime
 * Database and prunes entries older than seven days.
 */
package com.belvito.christianiataxidriver.firebase.analytics

import android.app.Activity
import android.os.Bundle
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.BaseManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.Location
import com.belvito.christianiataxidriver.taximeter.models.MeterStatsModel
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import org.joda.time.DateTime
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Provides utility functions for logging Analytics Events
 */

object FirebaseAnalyticsUtil {
    /**
     * Stays null until initAnalytics runs; while null, logEvent and setUserProperty skip Firebase
     * Analytics, but logEvent still posts to the server.
     */
    var analytics: FirebaseAnalytics? = null
    private const val VEHICLE_ID_AS_USER_PROPERTY = "VEHICLE_ID_AS_PROPERTY"
    private const val USER_ID_AS_USER_PROPERTY = "USER_ID_AS_USER_PROPERTY"
    private const val USER_ID = "USER_ID"
    private const val APP_STARTED = "APP_STARTED"
    private const val GOOGLE_NAVIGATION_REDIRECTED = "GOOGLE_NAVIGATION_REDIRECTED"
    private const val IS_DURING_TOUR = "IS_DURING_TOUR"
    private const val API_FAILURE_RESPONSES = "API_FAILURE_RESPONSES"
    private const val API_FAILURE_RESPONSES_BODY = "API_FAILURE_RESPONSES_BODY"
    private const val API_FAILURE_RESPONSES_CODE = "API_FAILURE_RESPONSES_CODE"
    private const val API_FAILURE_RESPONSES_HEADER = "API_FAILURE_RESPONSES_HEADER"
    private const val API_FAILURE_RESPONSE_URL = "API_FAILURE_RESPONSE_URL"
    private const val FIREBASE_DB_ANALYTICS_NODE = "FIREBASE_DB_ANALYTICS_NODE"
    private const val TIME_DIFF_WITH_SERVER = "TIME_DIFF_WITH_SERVER"
    const val CRITICAL_EXCEPTION_RECORDED = "CRITICAL_EXCEPTION_RECORDED"
    const val SIGNAL_R_CONNECTION_ERROR = "SIGNAL_R_CONNECTION_ERROR"
    const val EXCEPTION_OCCURRED = "ExceptionOccurred"
    const val CRASH_OCCURRED = "CrashOccurred"
    const val NEW_PRICE_LOG_CREATION_REQUESTED = "NEW_PRICE_LOG_CREATION_REQUESTED"
    const val DUPLICATE_PRICE_LOG_SAVING_REQUESTED = "DUPLICATE_PRICE_LOG_SAVING_REQUESTED"
    const val SIGNAL_R_SLOW_CONNECTION = "SIGNAL_R_SLOW_CONNECTION"
    const val SIGNAL_R_DATA_SEND_ERROR = "SIGNAL_R_DATA_SEND_ERROR"
    const val NETWORK_CONNECTIVITY_CHANGED = "NETWORK_CONNECTIVITY_CHANGED"
    const val GPS_CONNECTIVITY_CHANGED = "GPS_CONNECTIVITY_CHANGED"
    const val PAYMENT_TERMINAL_ERROR = "PAYMENT_TERMINAL_ERROR"
    const val EVENT_NAME_BLUETOOTH_CONNECTED = "Bluetooth_Connected"
    const val EVENT_NAME_BLUETOOTH_CONNECTION_FAILED = "Bluetooth_Connection_Failed"
    const val EVENT_NAME_BLUETOOTH_DISCONNECTED = "Bluetooth_Disconnected"
    const val EVENT_NAME_BLUETOOTH_SETTING_DIALOG_OPEN = "Bluetooth_Setting_Dialog_Called"

    private const val DURING_TOUR_BOOKING_RECEIVED = "DURING_TOUR_BOOKING_RECEIVED"
    private const val SCREEN_REDIRECTION = "SCREEN_REDIRECTION"
    private const val DIRECTIONS_API_CALL = "DIRECTIONS_API_CALL"
    private const val DIRECTIONS_API_TOUR_ID = "DIRECTIONS_API_TOUR_ID"
    private const val DIRECTIONS_API_KEY = "DIRECTIONS_API_KEY"
    private const val DIRECTIONS_API_RESPONSE_SUCCESS = "DIRECTIONS_API_RESPONSE"

    private const val LOYVEHAVER_NUMBER = "VEHICLE_ID"
    private const val FARE_CALCULATOR_LOCATION = "FARE CALCULATOR_LOCATION"
    private const val LOCATION_OBJECT = "LOCATION_OBJECT"
    private const val USER_NAME = "USER_NAME"
    const val TAXIMETER_DATA_DID_NOT_MATCH = "TAXIMETER_DATA_DID_NOT_MATCH"
    /**
     * Relative path handed to BaseManager.post, with the event name appended as a query parameter
     * by logOnServer.
     */
    const val RAW_REQUEST_END_POINT = "RawRequest/Log"

    const val TAP_STREAM_COUNT = 5
    var meter_data_not_match = false


    /**
     * The first call creates the instance from its activity; later calls return that same cached
     * instance whatever activity they pass.
     */
    fun initAnalytics(activity: Activity): FirebaseAnalytics? {
        if (analytics == null) analytics = FirebaseAnalytics.getInstance(activity)
        return analytics
    }

    /**
     * Shared sink for Bundle-based events: enriches the bundle, logs it to Analytics, then copies
     * every key into a map for the server unless logOnServer is false.
     */
    private fun logEvent(event: String, bundle: Bundle, logOnServer: Boolean = true) {
        // getDriverObject is read again for each field, so each !! relies on it still returning a
        // driver after this check.
        if (PrefsUtil.getDriverObject() != null) {
            bundle.putString(USER_ID, PrefsUtil.getDriverObject()!!.driverId.toString())
            bundle.putString(
                USER_NAME,
                "${PrefsUtil.getDriverObject()!!.firstName.trim()}_${PrefsUtil.getDriverObject()!!.lastName.trim()}"
            )
            bundle.putString(
                LOYVEHAVER_NUMBER,
                PrefsUtil.getDriverObject()!!.loyvehaverNumber
            )
        }

        analytics?.logEvent(event, bundle)
        try {
            // The server call needs a map that Gson can serialize, so the bundle's keys, including
            // the driver fields added above, are copied one by one.
            val attrs = HashMap<String, Any?>()
            for (key in bundle.keySet()) {
                attrs[key] = bundle[key]
            }
            if (logOnServer) logOnServer(event, attrs)

        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
            // Passing the exception as the payload makes logOnServer serialize it with Gson,
            // because it is not a String.
            logOnServer("logEvent Exception", ex)
        }
    }


    /**
     * Skips Analytics and logEvent: both models go under the keys OldModel and NewModel in one
     * JSON object posted straight to the server.
     */
    fun logTaxiMeterDataDidNotMatch(oldModel: MeterStatsModel, newModel: MeterStatsModel) {
        val attrs = HashMap<String, Any>()
        attrs["OldModel"] = oldModel
        attrs["NewModel"] = newModel
        logOnServer(TAXIMETER_DATA_DID_NOT_MATCH, Gson().toJson(attrs))


    }


    /**
     * The payload is the Gson form of the throwable, prefixed with "Msg: ..." only when a message
     * is given; the same throwable is then also passed to ErrorLogUtil.
     */
    fun logCriticalExceptionOnServer(msg: String?, exp: Throwable) {
        if (msg == null) {
            logOnServer(CRITICAL_EXCEPTION_RECORDED, "Exception: " + Gson().toJson(exp))


        } else {
            logOnServer(
                CRITICAL_EXCEPTION_RECORDED,
                "Msg: " + msg + ", Exception: " + Gson().toJson(exp)
            )

        }

        // A null message or a null exception message reaches ErrorLogUtil as an empty string.
        ErrorLogUtil.logErrorWithoutEmail(msg ?: "", exp.message ?: "", exp)
    }

    fun logCriticalExceptionOnServer(exp: Throwable) {
        logCriticalExceptionOnServer(null, exp)
    }


    fun logPaymentTerminalError(requestData: String) {
        logOnServer(PAYMENT_TERMINAL_ERROR, requestData)

    }


    /**
     * The offer text may be null; it is stored as given next to the current tour id read from
     * preferences.
     */
    fun logOfferDuringTour(bookingOfferModel:String?) {
        val bundle = Bundle()
        bundle.putString("TourId", PrefsUtil.getTourId().toString())
        bundle.putString("NewBookingDetails", bookingOfferModel)
        logEvent(DURING_TOUR_BOOKING_RECEIVED, bundle)
    }

    fun logScreenRedirection(screenSimpleName: String) {
        val bundle = Bundle()
        bundle.putString(SCREEN_REDIRECTION, screenSimpleName)
        logEvent(SCREEN_REDIRECTION, bundle)

    }

    fun logHomeActivityEvents() {
        val bundle = Bundle()
        // True if the stored tour info says the trip started or the stored tour id is positive;
        // for example, no tour info and tour id 0 gives false.
        bundle.putBoolean(IS_DURING_TOUR, PrefsUtil.getPrefTourInfo()?.isTripStarted == true || PrefsUtil.getTourId() > 0)
        logEvent(APP_STARTED, bundle)
    }

    /**
     * A bundle supplied by the caller is changed in place; these three keys overwrite any values
     * it already holds under the same names.
     */
    fun logDirectionsApiCall(key: String, bundle: Bundle?, responseSuccess: Boolean) {
        var bundle = bundle
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putString(DIRECTIONS_API_KEY, key)
        bundle.putString(DIRECTIONS_API_TOUR_ID, PrefsUtil.getTourId().toString())
        bundle.putBoolean(DIRECTIONS_API_RESPONSE_SUCCESS, responseSuccess)
        logEvent(DIRECTIONS_API_CALL, bundle)

    }

    fun logGoogleAutoCompleteApiCall(key: String, responseCode: Int, json: String) {
        val bundle = Bundle()
        bundle.putString("AutoCompleteApiKeyUsed", key)
        bundle.putString("TourId", PrefsUtil.getTourId().toString())
        bundle.putInt("AutoCompleteResponseCode", responseCode)
        bundle.putString("ResponseResults", json)
        logEvent("GoogleAutoCompleteApiCall", bundle)

    }

    fun logGooglePlaceIdResolverApiCall(key: String, responseCode: Int, json: String) {
        val bundle = Bundle()
        bundle.putString("GooglePlaceIdResolver", key)
        bundle.putString("TourId", PrefsUtil.getTourId().toString())
        bundle.putInt("GooglePlaceIdResolverResponseCode", responseCode)
        bundle.putString("ResponseResults", json)
        logEvent("GooglePlaceIdResolverApiCall", bundle)

    }

    fun logMeterReadingErrorCalculation(distanceCalculated: Float, meterReading: Double, newMeterReading: Double?) {
        // Logs only when something looks off; for example distance 0, stored 12.5 and new 12.5
        // returns early, while distance 0 and a null new reading (taken as 0.0) against 12.5 logs.
        if (distanceCalculated==0f &&(newMeterReading?:0.0)>=meterReading)return
        val bundle = Bundle()
        bundle.putString("meter_reading_error_key", "meter_reading_error")
        bundle.putFloat("distance_calculated", distanceCalculated)
        bundle.putDouble("meter_reading_locally_stored", meterReading)
        // A null new reading is written as -999999999.0 because putDouble needs a non-null value.
        bundle.putDouble("meter_reading_after_calculation", newMeterReading?:-999999999.0)
        logEvent("METER_READING_DISTANCE_CALC_ERROR", bundle)

    }

    /**
     * Null floats reach the bundle as the text "null" through toString, while null tour and fare
     * type ids are written as -1.
     */
    fun logDirectionApiCallWhenCalculateDistanceInTour(
        distanceCalculated: Float?,
        displacementCalculated: Float?,
        origin: String?,
        destination: String?,
        tourId: Int?,
        fareTypeId: Int?,
        response: String?
    ) {
        val bundle = Bundle()
        bundle.putString("DIRECTION_API_IN_TOUR_key", "DIRECTION_API_IN_TOUR")
        bundle.putString("distance_calculated_from_api", distanceCalculated.toString())
        bundle.putString("displacement_calculated", displacementCalculated.toString())
        bundle.putString("origin_lat_lng", origin)
        bundle.putString("destination_lat_lng", destination)
        bundle.putInt("tour_id", tourId ?: -1)
        bundle.putInt("fareTypeId", fareTypeId ?: -1)
        bundle.putString("time_and_date", DateTime.now().toString())
        bundle.putString("google_api_response", response)
        logEvent("DIRECTION_API_CALL_IN_TOUR", bundle)
    }

    fun logApiFailureResponses(requestBody: String, responseBody: String, code: Int, headers: String, url: String) {
        val bundle = Bundle()
        bundle.putString(API_FAILURE_RESPONSE_URL, url)
        bundle.putString(API_FAILURE_RESPONSES_BODY, responseBody)
        bundle.putInt(API_FAILURE_RESPONSES_CODE, code)
        bundle.putString(API_FAILURE_RESPONSES_HEADER, headers)
        // False keeps this event in Firebase Analytics only; it is not mirrored to the server
        // endpoint.
        logEvent(API_FAILURE_RESPONSES, bundle, false)

    }

    fun logNavigationClick() {
        val bundle = Bundle()
        bundle.putString(GOOGLE_NAVIGATION_REDIRECTED, "TRUE")
        logEvent(GOOGLE_NAVIGATION_REDIRECTED, bundle)
    }

    /**
     * Does nothing unless a driver is stored and initAnalytics has already run.
     */
    fun setUserProperty() {
        val selectedDriver = PrefsUtil.getDriverObject()
        selectedDriver?.apply {
            analytics?.setUserProperty(USER_ID_AS_USER_PROPERTY, this.driverId.toString())
            analytics?.setUserProperty(VEHICLE_ID_AS_USER_PROPERTY, this.vehicleId.toString())
        }

    }


    /**
     * Adds the model under the tenant's node, then reads that whole node once and removes children
     * whose time is more than seven days old.
     */
    private fun logIntoFirebaseBaseDb(model: ApiResponseFailureModel) {
        val database = FirebaseDatabase.getInstance()
        // The tenant id and node name are joined with no separator between them.
        val myRef = database.getReference(FirebaseVehicleLocationUtil.tenantId + FIREBASE_DB_ANALYTICS_NODE)
        myRef.push().setValue(model)

        //Below Code checks for the keys which are saved for more than 7 days and then deletes those nodes from firebase
        val currentDate = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -7)
        val sevenDaysBeforeDate = cal.time
        // Comes to about seven days in milliseconds: 7 × 86,400,000 = 604,800,000, give or take a
        // daylight-saving hour.
        val dateDiffCheckKey: Long = Math.abs(currentDate.time - sevenDaysBeforeDate.time)

        // Collects the keys to remove; it is filled inside the asynchronous callback and only used
        // there.
        val nodes = ArrayList<String>()

        myRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Timber.e("cancelled")
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (dsp in dataSnapshot.children) {
                    // Each child must hold a String "time" value in a form that Date(String) can
                    // parse.
                    val loggedTimeDate = dsp.child("time").value as String
                    val loggedDate = Date(loggedTimeDate)
                    val dif = Math.abs(currentDate.time - loggedDate.time)

                    if (dif > dateDiffCheckKey) {
                        // A missing key is stored as an empty string, which deleteNodes then
                        // skips.
                        nodes.add(dsp.key ?: "")
                    }
                }

                // Runs once after the scan, so removals start only after the single read has
                // completed.
                deleteNodes(nodes)
            }
        })
    }


    /**
     * Each key is removed on its own; an exception for one key is swallowed so the remaining keys
     * are still processed.
     */
    fun deleteNodes(list: ArrayList<String>) {

        for (node in list) {
            if (node.isNotEmpty()) {
                try {
                    FirebaseDatabase.getInstance()
                        .getReference(FirebaseVehicleLocationUtil.tenantId + FIREBASE_DB_ANALYTICS_NODE + "/" + node)
                        .removeValue()
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    fun logMockLocationUsage() {
        val bundle = Bundle()
        bundle.putString("MOCK_LOCATION_USED", "TRUE")
        logEvent("MOCK_LOCATION_USED_EVENT", bundle)
    }

    fun logTimeDifference(difference: Long) {
        val bundle = Bundle()
        bundle.putLong("Time difference", difference)
        logEvent(TIME_DIFF_WITH_SERVER, bundle)
    }

    fun logLocationOnFareCalculatorClick(location: Location) {

        //User Information and Location
        val bundle = Bundle()
        // With no stored driver the safe call yields null and this writes the text "null"; with a
        // driver, logEvent writes the same key again anyway.
        bundle.putString(USER_ID, PrefsUtil.getDriverObject()?.driverId.toString())
        bundle.putString(LOCATION_OBJECT, "Lat:" + location.latitude + " Lng:" + location.longitude + " acc:" + location.accuracy)
        logEvent(FARE_CALCULATOR_LOCATION, bundle)

    }


    fun logExceptionOnServer(json: Any?) {
        logOnServer("ExceptionRecorded", json)
    }


    /**
     * Convenience overload that posts with no response callback.
     */
    fun logOnServer(eventName: String, json: Any?) {
        logOnServer(eventName, json, null)
    }

    /**
     * Builds the URL from the event name, turns the payload into a JSON string, then posts it when
     * online or saves it when offline; any exception is caught and logged.
     */
    fun logOnServer(eventName: String, json: Any?, callback: IRestResponse?) {
        try {
            // For example, APP_STARTED gives "RawRequest/Log?eventName=APP_STARTED".
            var url = "$RAW_REQUEST_END_POINT?eventName=$eventName"
            if (eventName == EXCEPTION_OCCURRED || eventName == CRASH_OCCURRED) {
                // Only these two event names get the extra version and source query parameters.
                url = "$url&AppVersion=51&Source=DriverTab-Android"
            }
            // A String payload is sent as is, so callers that already built JSON are not encoded a
            // second time; anything else goes through Gson.
            val jsonStr = if (json != null && json is String) {
                json
            } else {
                Gson().toJson(json) ?: ""
            }
            // The connectivity check decides between posting now and keeping the payload; the
            // callback is used only on the posting path.
            if (ConnectivityUtil.isConnected()) {
                BaseManager().post(url, jsonStr, callback)
            } else {
                // SignalR events are not queued while offline
                if (!eventName.contains("SIGNAL_R")) {
                    // Offline non-SignalR payloads are handed to PrefsUtil.saveRawRequest under
                    // their event name instead of being dropped.
                    PrefsUtil.saveRawRequest(eventName, jsonStr)
                }
            }
        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
        }
    }
}
