/*
 * Holds terminal and merchant configuration as one immutable data class, with two derived
 * properties: the offline floor limit as eight hex digits, and whether the parameter update
 * deadline has passed. The deadline check reads the system clock each time it is accessed, so two
 * reads of the same instance can give different results. The companion EMPTY instance supplies a
 * default value.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.ext.toEpoch

data class TerminalSettings(
  val id: Long,
  val terminalId: String,
  val terminalIdEmvCompatible: String,
  val terminalMacAddress: String,
  val terminalType: String,
  val blocked: Boolean?,
  val enforceUpdates: Boolean?,
  val success: Boolean?,
  val merchantId: String,
  val merchantName: String,
  val merchantCompanyNumber: String,
  val merchantTaxVatNumber: String,
  val merchantAddressLine1: String,
  val merchantAddressLine2: String,
  val merchantCity: String,
  val merchantRegion: String,
  val merchantCountry: String,
  val merchantPhone: String,
  val merchantLatitude: Double,
  val merchantLongitude: Double,
  val dcc: Boolean,
  val defaultTip: Boolean,
  val offlinePin: Boolean,
  val offlineFloorLimit: Int,
  val maxTipMultiplier: Double,
  val defaultTipFlow: Int,
  val defaultCurrency: String,
  val allowOffline: Boolean,
  val allowCashback: Boolean,
  val parameterUpdateAt: String,
  val timeNow: String,
  val locale: Map<String, String>,
  val isUpdatesAvailable: Boolean,
  val isOfflineBatchAvailable: Boolean
) {

  /**
   * Lowercase hex, left-padded with zeros to eight characters; for example 5000 gives "1388" and
   * then "00001388", and 255 gives "000000ff". A negative limit already yields eight digits in
   * two's complement.
   */
  val offlineFloorLimitHexString: String
    get() = Integer.toHexString(offlineFloorLimit).padStart(8, '0'.uppercaseChar())

  val isUpdateCheckExpired: Boolean
    get() {
      // The X in the pattern accepts a zone as Z or a numeric offset, so timestamps must carry
      // one.
      val updateDeadline = parameterUpdateAt.toEpoch(ISO_DATE_PATTERN)
      // True only once the current time is strictly past the parsed deadline.
      return System.currentTimeMillis() > updateDeadline
    }

  companion object {
    private const val ISO_DATE_PATTERN =
      "yyyy-MM-dd'T'HH:mm:ss.SSSX"

    /**
     * Text fields are blank and numbers are zero, but dcc and defaultTip default to true while
     * every other flag is false.
     */
    val EMPTY = TerminalSettings(
      id = 0L,
      terminalId = "",
      terminalIdEmvCompatible = "",
      terminalMacAddress = "",
      terminalType = "",
      blocked = false,
      enforceUpdates = false,
      success = false,
      merchantId = "",
      merchantName = "",
      merchantCompanyNumber = "",
      merchantTaxVatNumber = "",
      merchantAddressLine1 = "",
      merchantAddressLine2 = "",
      merchantCity = "",
      merchantRegion = "",
      merchantCountry = "",
      merchantPhone = "",
      merchantLatitude = 0.0,
      merchantLongitude = 0.0,
      dcc = true,
      defaultTip = true,
      offlinePin = false,
      offlineFloorLimit = 0,
      maxTipMultiplier = 0.0,
      defaultTipFlow = 0,
      defaultCurrency = "",
      allowOffline = false,
      allowCashback = false,
      parameterUpdateAt = "",
      timeNow = "",
      locale = emptyMap(),
      isUpdatesAvailable = false,
      isOfflineBatchAvailable = false
    )
  }
}
