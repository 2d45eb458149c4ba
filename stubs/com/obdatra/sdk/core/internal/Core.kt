// Stand-in for the Hips SDK's configuration and logging types of core.internal (its own source is not bundled).
package com.obdatra.sdk.core.internal

import com.obdatra.sdk.core.internal.model.Currency
import okhttp3.logging.HttpLoggingInterceptor

/** What the SDK is told from outside: the payment server's base URL and where it logs. */
interface Config {
    val baseUrl: String
    val logger: Logger
    val httpLogger: HttpLoggingInterceptor
}

interface Logger {
    fun log(tag: String, message: String)
}

class NoOpLogger : Logger {
    override fun log(tag: String, message: String) = Unit
}

internal object Constants {
    /** The currency a payment screen shows until the terminal's settings name one. */
    val defaultCurrency = Currency(priority = 0, iso_code = "GBP", name = "Pound Sterling", symbol = "£", iso_numeric = "826")
}
