/*
 * Bundles the device's build and OS details with fixed app version strings into one value object.
 * Every field has a default, so a bare constructor call fills it, and any field can be overridden
 * by name.
 */
package com.belvito.christianiataxidriver.models

import android.os.Build

/**
 * Default arguments are evaluated on each construction, so DeviceInfoModel() reads the Build
 * values at that moment. The app version and flavor fields are fixed literals and are not read
 * from the installed package.
 */
data class DeviceInfoModel(
    val serial: String = Build.SERIAL,
    val model: String = Build.MODEL,
    val buildId: String = Build.ID,
    val Manufacture: String = Build.MANUFACTURER,
    val brand: String = Build.BRAND,
    val type: String = Build.TYPE,
    val user: String = Build.USER,
    val base: Int = 1,
    val incremental: String = Build.VERSION.INCREMENTAL,
    val release: String = Build.VERSION.RELEASE,
    val sdk: String = Build.VERSION.SDK,
    val board: String = Build.BOARD,
    val host: String = Build.HOST,
    val fingerprint: String = Build.FINGERPRINT,
    val versionCode: String = Build.VERSION.RELEASE,
    val appVersionCode: String = "51",
    val appVersionName: String = "2.50",
    val appBuildType: String = "release",
    val appBuildFlavor: String = "demoDriver"
)
