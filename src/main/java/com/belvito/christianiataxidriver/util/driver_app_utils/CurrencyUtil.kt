/*
 * Gives the stored driver's configured currency, read again on every access, or the fixed default
 * when the driver, config or value is missing.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.util.PrefsUtil

object CurrencyUtil {
    val currency: String
        get() {
            val driverObject = PrefsUtil.getDriverObject()
            val currency = driverObject?.config?.currency
            return currency ?: defaultCurrency
        }

    val defaultCurrency: String
        get() = "NOK"
}
