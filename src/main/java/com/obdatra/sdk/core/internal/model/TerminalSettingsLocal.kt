/*
 * Holds a terminal's identity, its merchant details and its payment options as mutable fields, and
 * turns them into a TerminalSettings object through map(). Because every field is a var, a caller
 * can build an instance and then adjust values before mapping. Each call to map() builds a new
 * TerminalSettings from the values the fields hold at that moment.
 */
package com.obdatra.sdk.core.internal.model

/**
 * Every parameter except isUpdatesAvailable has a default: empty strings, zeros, false or an empty
 * map. blocked, enforceUpdates and success start as false but may be set to null, and map() passes
 * that null on unchanged.
 */
class TerminalSettingsLocal(
    var id: Long = 0,
    var terminalId: String = "",
    var terminalIdEmvCompatible: String = "",
    var terminalMacAddress: String = "",
    var terminalType: String = "",
    var blocked: Boolean? = false,
    var enforceUpdates: Boolean? = false,
    var success: Boolean? = false,
    var merchantId: String = "",
    var merchantName: String = "",
    var merchantCompanyNumber: String = "",
    var merchantTaxVatNumber: String = "",
    var merchantAddressLine1: String = "",
    var merchantAddressLine2: String = "",
    var merchantCity: String = "",
    var merchantRegion: String = "",
    var merchantCountry: String = "",
    var merchantPhone: String = "",
    var merchantLatitude: Double = 0.0,
    var merchantLongitude: Double = 0.0,
    var dcc: Boolean = false,
    var defaultTip: Boolean = false,
    var offlinePin: Boolean = false,
    var offlineFloorLimit: Int = 0,
    var maxTipMultiplier: Double = 0.0,
    var defaultTipFlow: Int = 0,
    var defaultCurrency: String = "",
    var allowOffline: Boolean = false,
    var allowCashback: Boolean = false,
    var parameterUpdateAt: String = "",
    var timeNow: String = "",
    var locale: Map<String, String> = emptyMap(),
    var isUpdatesAvailable: Boolean)
{
    /**
     * Copies each field into the TerminalSettings parameter of the same name. locale is passed as
     * the same map reference, not as a copy.
     */
    fun map() : TerminalSettings {
        // The final false is a positional argument after named ones. Kotlin accepts this only when
        // each named argument is in its own position, so reordering TerminalSettings' parameters
        // would break this call.
        return TerminalSettings(
            id = id,
            terminalId = terminalId,
            terminalIdEmvCompatible = terminalIdEmvCompatible,
            terminalMacAddress = terminalMacAddress,
            terminalType = terminalType,
            blocked = blocked,
            enforceUpdates = enforceUpdates,
            success = success,
            merchantId = merchantId,
            merchantName = merchantName,
            merchantCompanyNumber = merchantCompanyNumber,
            merchantTaxVatNumber = merchantTaxVatNumber,
            merchantAddressLine1 = merchantAddressLine1,
            merchantAddressLine2 = merchantAddressLine2,
            merchantCity = merchantCity,
            merchantRegion = merchantRegion,
            merchantCountry = merchantCountry,
            merchantPhone = merchantPhone,
            merchantLatitude = merchantLatitude,
            merchantLongitude = merchantLongitude,
            dcc = dcc,
            defaultTip = defaultTip,
            offlinePin = offlinePin,
            offlineFloorLimit = offlineFloorLimit,
            maxTipMultiplier = maxTipMultiplier,
            defaultTipFlow = defaultTipFlow,
            defaultCurrency = defaultCurrency,
            allowOffline = allowOffline,
            allowCashback = allowCashback,
            parameterUpdateAt = parameterUpdateAt,
            timeNow = timeNow,
            locale = locale,
            isUpdatesAvailable = isUpdatesAvailable,
            false
        )
    }
}
