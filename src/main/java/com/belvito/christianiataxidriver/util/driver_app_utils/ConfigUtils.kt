/*
 * Reports whether the stored driver's config turns on an explicit reach button; a missing driver,
 * config or flag gives false.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.util.PrefsUtil

object ConfigUtils {
    var configApiCalled = false

    fun isManualReachEnabled(): Boolean = isManualReachEnabled

    /**
     * The renamed JVM getter keeps this property from clashing with the function of the same name
     * above.
     */
    @get:JvmName("isManualReachEnabledValue")
    val isManualReachEnabled: Boolean
        get() {
            val driverObject = PrefsUtil.getDriverObject()
            val hasManualReach = driverObject?.config?.isExplicitReachButton
            return hasManualReach == true
        }
}
