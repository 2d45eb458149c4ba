/*
 * Builds map-related network requests and map helpers for the driver app: directions for ETA,
 * place details, place autocomplete, reverse geocoding, marker placement and camera moves, plus
 * registration of the meter broadcast receiver. Directions and place-details calls go through
 * AsyncHttpClient and deliver results to callbacks, while both autocomplete paths read an
 * HttpURLConnection synchronously on the calling thread. Android forbids that kind of blocking
 * read on the main thread, so callers must run it elsewhere. `autoComplete` chooses between Google
 * Places and the backend LocationHelper proxy from the stored app config. The marker and polyline
 * fields are shared holders on this singleton for other code; no method here touches them.
 */
package com.belvito.christianiataxidriver.util.places_util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.belvito.christianiataxidriver.DistanceAPICallback
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.enums.AddressTypeEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.AddressWithPlaceId
import com.belvito.christianiataxidriver.receiver.MeterReceiver
import com.belvito.christianiataxidriver.service.ChatHeadService
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler

import cz.msebera.android.httpclient.Header

import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

import android.location.Geocoder

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.joda.time.Instant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Contains all the utility methods for places related queries .
 */
object PlacesUtil {
  private val TAG = PlacesUtil::class.java.simpleName
  /**
   * A custom getter, so the base URL is re-read from BuildUtils on every access rather than fixed
   * when the object is initialised.
   */
  private val CALCULATE_DISTANCE_TIME_BASE get() = BuildUtils.googleMapsBaseUrl + "maps/api/directions/json?"
  /**
   * Appended last, after origin and destination, so the Directions response reports metric
   * distances.
   */
  private val DISTANCE_TIME_OFFSET = "&sensor=false&units=metric"
  private val PLACES_API_BASE get() = BuildUtils.googleMapsBaseUrl + "maps/api/place"
  private val TYPE_AUTOCOMPLETE = "/autocomplete"
  private val OUT_JSON = "/json"
  private val PLACE_DETAIL_BASE get() = BuildUtils.googleMapsBaseUrl + "maps/api/place/details/json?"

  /**
   * Kept on the singleton so map objects outlive the screen that created them and can be removed
   * or replaced later; none of the methods below read or write these fields.
   */
  var customerMarker: Marker? = null

  var polyLine: Polyline? = null

  var polylineDark: Polyline? = null

  @JvmField
  var nissyMarkers: ArrayList<Marker>? = null

  var dropMarker: Marker? = null

  var dropPolyLine: Polyline? = null

  var dropPolylineDark: Polyline? = null

  /**
   * Method to add marker on google map
   *
   * @return Marker object
   */
  @JvmStatic
  fun addMarker(map: GoogleMap, latLng: LatLng?, drawable: Int): Marker {
    // `latLng` is declared nullable but is force-unwrapped, so a null position throws before any
    // marker is added.
    val markerOptions = MarkerOptions().position(latLng!!)
    // A drawable of 0 means no custom icon, and the map's default marker is used.
    if (drawable != 0) {
      markerOptions.icon(BitmapDescriptorFactory.fromResource(drawable))
    }
    return map.addMarker(markerOptions)
  }

  /**
   * Calls Google Direction API for updating ETA values
   */

  fun updateEtaForDispatching(point1: LatLng?, point2: LatLng?, distanceAPICallback: DistanceAPICallback) = runBlocking {

    // `runBlocking` only holds the caller until the request is queued; `client.get` is
    // asynchronous, so the result arrives later through `distanceAPICallback`.
    Timber.e("$TAG : " + Thread.currentThread().name)

    // With either endpoint missing, no request is sent, and the callback immediately gets
    // `onFailure("0")`.
    if (point1 == null || point2 == null) {
      val params = HashMap<String, String?>()
      params["TourId"] = "" + PrefsUtil.getTourId()
      params["Origin"] = point1?.toString()
      params["Destination"] = point2?.toString()
      FirebaseAnalyticsUtil.logOnServer("GOOGLE_DIRECTION_API_CALL_ERROR", "")
      distanceAPICallback.onFailure("0")
      return@runBlocking
    }

    //getting request url from point1 and point2
    val client = AsyncHttpClient()
    client.isLoggingEnabled = false

    // Example request: base + `key=K&origin=59.9,10.7&destination=59.8,10.6` followed by the
    // offset string.
    val request = StringBuilder(com.belvito.christianiataxidriver.util.places_util.PlacesUtil.CALCULATE_DISTANCE_TIME_BASE)
    request.append("key=${BuildUtils.getPlacesApiKey()}")
    request.append("&origin=" + point1?.latitude + "," + point1?.longitude) // from
    request.append("&destination=" + point2?.latitude + "," + point2?.longitude) // to
    request.append(com.belvito.christianiataxidriver.util.places_util.PlacesUtil.DISTANCE_TIME_OFFSET)

    // 20 s timeout; URL encoding is off, so the prebuilt query is sent exactly as assembled.
    client.setTimeout(20000)
    client.setURLEncodingEnabled(false)
    client.get(request.toString(), null, object : AsyncHttpResponseHandler() {
      // The raw JSON is passed through unparsed; if the body is null or decoding throws, the error
      // is logged and the callback is never invoked.
      override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        try {
          val responseString = String(responseBody!!, charset("UTF-8"))
          Timber.e("Distance Matrix API response")
          LoggingUtility.logJson(responseString)
          distanceAPICallback.onSuccess(responseString)
        } catch (e: Exception) {
          ErrorLogUtil.logException(e)
          ErrorLogUtil.logError("Exception: " + TAG + " Line number 174", e.toString(), e)
        }
      }

      // The callback receives the error body as text, or null when the body is empty or absent.
      override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
        try {
          if (responseBody != null && responseBody.isNotEmpty()) {
            distanceAPICallback.onFailure(String(responseBody, charset("UTF-8")))
          } else {
            distanceAPICallback.onFailure(null)
          }
        } catch (e: UnsupportedEncodingException) {
          e.printStackTrace()
        }

        ErrorLogUtil.logError("Failure: " + TAG + " Line 182", "Status Code:" + statusCode + " Message:" + error.message)

        // With a null body the `!!` throws and is swallowed here, so the failure is reported to
        // analytics only when the server sent a body.
        try {
          val errorRes = String(responseBody!!, charset("UTF-8"))
          val headerString = Gson().toJson(headers)
          FirebaseAnalyticsUtil.logApiFailureResponses("", errorRes, statusCode, headerString, request.toString())
        } catch (e1: Exception) {
          e1.printStackTrace()
        }

      }
    }
    )
  }

  /**
   * Used to animate the map to current position
   */
  fun animateToCurrentPosition(map: GoogleMap?) {
    val location = PrefsUtil.getVehicleLocation()
    // The camera moves only when both stored coordinates are at least 1, so an unset 0,0 location
    // and any negative latitude or longitude are ignored; the zoom level is 17.
    if (map != null && location != null && location.vehLat >= 1 && location.vehLong >= 1) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.vehLat, location.vehLong), 17f))
    }
  }

  /**
   * Method to get geocoded address from latitude and longitude.
   */
  fun getAddressFromLatLong(context: Context, lat: Double, lng: Double) = runBlocking {
    // Returns an empty string when offline, when the geocoder finds nothing, or when it throws.
    var address = ""

    if (!ConnectivityUtil.isConnected())
      return@runBlocking address

    // The geocoder lookup runs on the Default dispatcher, but `runBlocking` still makes the
    // calling thread wait for the address.
    withContext(Dispatchers.Default) {
      Timber.e(TAG + " : " + Thread.currentThread().name + " ")
      try {
        val geocoder = Geocoder(context, Locale.getDefault())
        val addresses = geocoder.getFromLocation(lat, lng, 1)
        if (addresses != null && addresses.size > 0) {
          val addressTemp = addresses[0]
          // Any result whose country is named Russia or Russland is replaced by the fixed text
          // "Unnamed Road, Norway".
          if (addressTemp.countryName.equals("Russia", ignoreCase = true) ||
            addressTemp.countryName.equals("Russland", ignoreCase = true)) {
            address = "Unnamed Road, Norway"
          } else if (addressTemp.thoroughfare != null && addressTemp.thoroughfare != addressTemp.featureName) {
            address = (addressTemp.thoroughfare + " " + addressTemp.featureName + ", "
              + (if (addressTemp.locality != null) addressTemp.locality + ", " else "")
              + addressTemp.countryName)
          } else {
            address = (addressTemp.featureName + ", "
              + (if (addressTemp.locality != null) addressTemp.locality + ", " else "")
              + addressTemp.countryName)
          }
        }
      } catch (x: Exception) {
      }
    }
    Timber.e(TAG + " : " + Thread.currentThread().name + " : " + address)
    return@runBlocking address
  }

  /**
   * Method for getting street address from place Id
   */
  @JvmStatic
  fun getLocationFromPlaceId(placeId: String, responseHandler: AsyncHttpResponseHandler?) {
    // Fires a Places Details request and hands the raw response straight to `responseHandler`;
    // parsing is left to the caller.
    val client = AsyncHttpClient()
    client.isLoggingEnabled = false
    val request = com.belvito.christianiataxidriver.util.places_util.PlacesUtil.PLACE_DETAIL_BASE +
      "key=" + BuildUtils.getPlacesApiKey() +
      "&placeid=" + placeId
    // The API key is masked in the log
    Log.e("URL", request.replace("key=" + BuildUtils.getPlacesApiKey(), "key=***"))

    client.setTimeout(20000)
    client.setURLEncodingEnabled(false)
    client.get(request, null, responseHandler)
  }

  /**
   * Stores the new receiver in `HomeActivity.meterReceiver` so it can later be passed to
   * `unRegisterMeterReceiver`; on Android M and above without overlay permission nothing is
   * registered.
   */
  fun registerMeterReceiver(context: Context) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
      return
    }

    HomeActivity.meterReceiver = MeterReceiver()
    context.registerReceiver(HomeActivity.meterReceiver, IntentFilter("com.belvito.driverapp.MeterUpdateService"))
  }

  /**
   * Method for unregistering meter receiver.
   */
  @JvmStatic
  fun unRegisterMeterReceiver(meterReceiver: MeterReceiver?) {

    // Uses whichever activity is currently running as the context, not the one that registered the
    // receiver.
    val context = AppUtils.runningActivity
    // Without overlay permission on M and above, only the receiver is unregistered; the chat head
    // service is left alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
      try {
        context?.unregisterReceiver(meterReceiver)
      } catch (e: Exception) {
      }
      return
    }

    // Stop Widget service
    if (AppUtils.isMyServiceRunning(context!!, ChatHeadService::class.java)) {
      context.stopService(Intent(context, ChatHeadService::class.java))
    }

    // Unregistering a receiver that is not registered throws IllegalArgumentException, and that
    // exception is swallowed here.
    try {
      context.unregisterReceiver(meterReceiver)
    } catch (e: Exception) {
    }

  }

  /**
   * This will return autocomplete returns in list according to keyword send
   *
   * @param input keyword to be sent to autocomplete api
   * @return Address Array List
   */
  @JvmStatic
  fun autoComplete(input: String, addressType: AddressTypeEnum): ArrayList<AddressWithPlaceId>? {

    // A missing config or a false flag routes to the proxy, which force-unwraps the current
    // location, so that location must already be known.
    if(PrefsUtil.getAppConfig()?.config?.isGoogleLocationApiEnabled == true){
      return autocompleteWithGoogleApi(input)
    } else {
      return callAutoCompleteApiProxy(input, CurrentLocationUtil.currentLat!!, CurrentLocationUtil.currentLong!!, addressType)
    }
  }

  /**
   * Returns null on any network or read failure, including HTTP error statuses, because
   * `inputStream` throws for those; returns a possibly partial list when parsing fails midway.
   */
  private fun autocompleteWithGoogleApi(keyword: String): ArrayList<AddressWithPlaceId>? {

    val jsonFromGoogle: StringBuilder = StringBuilder()
    var code = -1
    var connection: HttpURLConnection? = null
    try {
      val googleGeoCoderUrl: StringBuilder = StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON)
      googleGeoCoderUrl.append("?key=" + BuildUtils.getPlacesApiKey())
      val driver = PrefsUtil.getDriverObject()
      // Restricts predictions to a circle around the tenant's central point, using the tenant's
      // radius in meters with strictbounds.
      googleGeoCoderUrl.append("&location=" + driver.config.tenantCentralPointLatitude + "," + driver.config.tenantCentralPointLongitude
        + "&radius=" + driver.config.addressRestrictRadius + "&strictbounds&")
      googleGeoCoderUrl.append("&input=" + URLEncoder.encode(keyword, "utf8"))
      // The API key is masked in the log
      Timber.e(googleGeoCoderUrl.toString().replace("key=" + BuildUtils.getPlacesApiKey(), "key=***"))
      connection = FirebasePerfUrlConnection.instrument(URL(googleGeoCoderUrl.toString()).openConnection()) as HttpURLConnection
      // The status code is captured first, so the analytics logging below can report it even when
      // reading the body fails.
      code = connection.responseCode
      val inputStreamReader: InputStreamReader = InputStreamReader(connection.inputStream)
      // Reads the whole body in 1024-character chunks using the platform default charset.
      val buff = CharArray(1024)
      var read: Int
      while (true) {
        read = inputStreamReader.read(buff)
        if (read == -1) {
          break
        }
        jsonFromGoogle.appendRange(buff,0,read)
      }
      inputStreamReader.close()
    } catch (ex: Exception) {
      FirebaseAnalyticsUtil.logGoogleAutoCompleteApiCall(BuildUtils.getPlacesApiKey(), code,
        "Exception Occurred while reading data from google api REST call:\n" + Gson().toJson(ex.stackTrace))
      ErrorLogUtil.logException(ex)
      return null
    } finally {
      connection?.disconnect()
    }

    var addressArrayList: ArrayList<AddressWithPlaceId>? = null

    try {
      // If "predictions" is missing, JSONException is thrown before the list exists, and null is
      // returned.
      val jsonObject: JSONObject? = JSONObject(jsonFromGoogle.toString())


      val predsJsonArray: JSONArray = jsonObject?.getJSONArray("predictions")!!

      addressArrayList = java.util.ArrayList(predsJsonArray.length())

      val size = predsJsonArray.length()
      if (size > 0) {
        var k = 0
        do {
          // The country suffix is stripped, e.g. "Storgata 12, Oslo, Norway" becomes "Storgata 12,
          // Oslo".
          val description: String = predsJsonArray.getJSONObject(k).getString("description").replace(", Norway", "")
          val placeID: String = predsJsonArray.getJSONObject(k).getString("place_id")
          val addressLocation = AddressWithPlaceId()
          addressLocation.placeId = placeID
          addressLocation.address = description
          addressArrayList!!.add(addressLocation)
          ++k
        } while (k < size)
      }
    } catch (e: JSONException) {
      FirebaseAnalyticsUtil.logGoogleAutoCompleteApiCall(BuildUtils.getPlacesApiKey(), code,
        "Exception Occurred while parsing data from google api response:\n" + Gson().toJson(e.stackTrace))
      ErrorLogUtil.logException(e)
    }
    // The raw body and status code are logged after every completed read, whether parsing
    // succeeded or not.
    FirebaseAnalyticsUtil.logGoogleAutoCompleteApiCall(BuildUtils.getPlacesApiKey(), code, jsonFromGoogle.toString())
    return addressArrayList
  }

  /**
   * Same blocking read as the Google path, but against the backend, with keyword, origin
   * coordinates and address type as query parameters.
   */
  private fun callAutoCompleteApiProxy(keyword: String, lat: Double, lng: Double, addressType: AddressTypeEnum): ArrayList<AddressWithPlaceId>? {
    var autoCompleteUrl: String = BuildUtils.getApiUrl() + "LocationHelper"
    val jsonFromGoogle: StringBuilder = StringBuilder()
    var connection: HttpURLConnection? = null
    try {
      autoCompleteUrl += "?KeyWord=" + URLEncoder.encode(keyword, "utf8")
      autoCompleteUrl += "&OriginLatitude=" + lat
      autoCompleteUrl += "&OriginLongitude=" + lng
      autoCompleteUrl += "&AddressType=" + addressType.value
      Timber.e(autoCompleteUrl)
      connection = FirebasePerfUrlConnection.instrument(URL(autoCompleteUrl).openConnection()) as HttpURLConnection
      // The auth and device headers must be set before `inputStream` opens the connection.
      setHeaders(connection)
      val inputStreamReader: InputStreamReader = InputStreamReader(connection.inputStream)
      val buff = CharArray(1024)
      var read: Int
      while (true) {
        read = inputStreamReader.read(buff)
        if (read == -1) {
          break
        }
        jsonFromGoogle.appendRange(buff,0,read)
      }
      inputStreamReader.close()
    } catch (ex: Exception) {
      ErrorLogUtil.logException(ex)
      return null
    } finally {
      connection?.disconnect()
    }

    var addressArrayList: ArrayList<AddressWithPlaceId>? = null

    try {
      // Expects a JSON object whose "Data" array maps directly onto AddressWithPlaceId; an empty
      // array yields an empty list, and any parse failure yields null.
      val jsonArray: JSONArray = JSONObject(jsonFromGoogle.toString()).getJSONArray("Data")
      val addresses: ArrayList<AddressWithPlaceId>? = Gson().fromJson(jsonArray.toString(), object : TypeToken<java.util.ArrayList<com.belvito.christianiataxidriver.models.AddressWithPlaceId>>() {

      }.type)
      addressArrayList = java.util.ArrayList()
      addressArrayList.addAll(addresses!!)
    } catch (e: Exception) {
      ErrorLogUtil.logException(e)
    }

    return addressArrayList
  }

  /**
   * Device and app headers are always sent; VehicleId is added only when a driver object exists
   * and has an id.
   */
  private fun setHeaders(conn: HttpURLConnection) {
    val driverObject = PrefsUtil.getDriverObject()
    var vehicleId: Int? = null
    if (driverObject != null)
      vehicleId = driverObject.getVehicleId()
    val mTime = System.currentTimeMillis()
    conn.setRequestProperty("Accept", "application/json")
    conn.setRequestProperty("Content-Type", "application/json")
    conn.setRequestProperty("Os-Version", "" + Build.VERSION.SDK_INT)
    conn.setRequestProperty("App-Version", "51")
    if (vehicleId != null)
      conn.setRequestProperty("VehicleId", "" + vehicleId)
    // RequestId is the current time in milliseconds, and TimeStamp is the current instant in
    // ISO-8601 form.
    conn.setRequestProperty("RequestId", "" + mTime)
    conn.setRequestProperty("TimeStamp", Instant.now().toString())
    // The three auth headers are added together, and only when the stored token is non-null and
    // non-empty.
    if (driverObject != null && driverObject.getAuthToken() != null && !driverObject.getAuthToken().isEmpty()) {
      conn.setRequestProperty("Auth-Token", driverObject.getAuthToken())
      conn.setRequestProperty("Auth-Tenant", driverObject.getAuthTenantId())
      conn.setRequestProperty("Tenant_Id", "" + driverObject.getTenantId())
    }
  }

}
