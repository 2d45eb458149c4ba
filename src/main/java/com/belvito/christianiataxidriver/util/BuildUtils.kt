package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.BuildConfig
import com.belvito.christianiataxidriver.firebase.analytics.TabletDriverAppType

/**
 * Build settings: the dispatch server's addresses, the Google key and the shared Firebase account
 * are read from system properties (so runs and tests point them at this machine), the build type
 * and app flavour from BuildConfig, and the shared preferences file name from the application id.
 * Kotlin callers use both the property and the getter form of a name; each property has its own
 * JVM name so the two do not clash.
 */
object BuildUtils {

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8088/"

    /** Site root of the dispatch server (SignalR hub, web views, media), ending in "/". */
    @get:JvmName("baseUrlValue")
    val baseUrl: String
        get() = System.getProperty("dispatch.baseUrl") ?: DEFAULT_BASE_URL

    fun getBaseUrl(): String = baseUrl

    /** REST root of the dispatch server, ending in "/". */
    @get:JvmName("apiUrlValue")
    val apiUrl: String
        get() = System.getProperty("dispatch.apiUrl") ?: (DEFAULT_BASE_URL + "api/")

    fun getApiUrl(): String = apiUrl

    /** Analytics (RawRequest/Log) goes to the site root. */
    val baseUrlForAnalytics: String
        get() = baseUrl

    /** Key for the Google Places / Directions calls. */
    @get:JvmName("placesApiKeyValue")
    val placesApiKey: String
        get() = System.getProperty("places.apiKey") ?: ""

    fun getPlacesApiKey(): String = placesApiKey

    /** The shared account the app signs in to Firebase with after a log in. */
    val firebaseAccountEmail: String
        get() = System.getProperty("firebase.accountEmail") ?: "service.account@example.com"

    val firebaseAccountPassword: String
        get() = System.getProperty("firebase.accountPassword") ?: "YOUR_FIREBASE_PASSWORD"

    /** Root of the Google Maps web services (Directions, Places), ending in "/". */
    val googleMapsBaseUrl: String
        get() = System.getProperty("google.mapsBaseUrl") ?: "http://127.0.0.1:8089/"

    @get:JvmName("currentBuildTypeNameValue")
    val currentBuildTypeName: String
        get() = BuildConfig.BUILD_TYPE

    fun getCurrentBuildTypeName(): String = currentBuildTypeName

    @get:JvmName("isBuildDebuggableValue")
    val isBuildDebuggable: Boolean
        get() = BuildConfig.DEBUG || BuildConfig.BUILD_TYPE == "debug"

    fun isBuildDebuggable(): Boolean = isBuildDebuggable

    val isBuildQA: Boolean
        get() = BuildConfig.BUILD_TYPE == "qa"

    @get:JvmName("isBuildReleaseValue")
    val isBuildRelease: Boolean
        get() = BuildConfig.BUILD_TYPE == "release"

    fun isBuildRelease(): Boolean = isBuildRelease

    fun isCTDriver(): Boolean = BuildConfig.FLAVOR.startsWith("ct", ignoreCase = true)

    fun isCabsoluit(): Boolean = BuildConfig.FLAVOR.startsWith("cabsoluit", ignoreCase = true)

    @get:JvmName("isUmiDriverValue")
    val isUmiDriver: Boolean
        get() = BuildConfig.FLAVOR.startsWith("umi", ignoreCase = true) || BuildConfig.isUmiPakistan

    fun isUmiDriver(): Boolean = isUmiDriver

    fun getTabletDriverAppType(): TabletDriverAppType = when {
        isCTDriver() -> TabletDriverAppType.TABLET_DRIVER_APP_CT
        isUmiDriver -> TabletDriverAppType.TABLET_DRIVER_APP_UMI
        isCabsoluit() -> TabletDriverAppType.TABLET_DRIVER_APP_CABSOLUIT
        BuildConfig.FLAVOR.startsWith("default", ignoreCase = true) -> TabletDriverAppType.TABLET_DRIVER_APP_DEMO
        else -> TabletDriverAppType.COULD_NOT_FIGURED_OUT_APP_TYPE
    }

    fun getSharedPrefsName(): String = BuildConfig.APPLICATION_ID + "_preferences"
}
