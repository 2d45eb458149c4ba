package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.enums.ServiceCode
import com.obdatra.sdk.android.terminal.miura.tlv.Track2Data

import java.io.Serializable

/**
 * Only maskedTrack2Data is mandatory; the SRED and plain track fields may all be null.
 */
data class MagSwipeSummary(
    val maskedTrack2Data: Track2Data,
    val sredData: String?,
    val sredKSN: String?,
    val plainTrack1Data: String?,
    val plainTrack2Data: Track2Data?,
    val plainTrack1String: String?,
    val plainTrack2String: String?,
    val plainTrack3String: String?,
) : Serializable {

    /**
    * Returns true if the card is EMV compatible, so we expect a chip insertion instead of a swipe
    */
    fun isChipInsertRequired(): Boolean {
        val serviceCode = maskedTrack2Data.serviceCode
        return when (serviceCode.firstDigit) {
            // Only the two use-IC first digits force a chip insert; every other first digit lets
            // the swipe proceed.
            ServiceCode.ServiceCodeFirstDigit.InternationalInterchange_UseIC,
            ServiceCode.ServiceCodeFirstDigit.NationalInterchangeOnly_UseIC,
                -> true

            else -> false
        }
    }

    /**
     * Returns true if the service code asks for a PIN, whether required or optional
     */
    fun isPinRequired(): Boolean {
        val serviceCode = maskedTrack2Data.serviceCode
        return when (serviceCode.thirdDigit) {
            // PIN-optional codes count too, so an optional PIN is treated the same as a required
            // one.
            ServiceCode.ServiceCodeThirdDigit.NoRestrictions_PINRequired,
            ServiceCode.ServiceCodeThirdDigit.ATMOnly_PINRequired,
            ServiceCode.ServiceCodeThirdDigit.GoodsAndServicesOnly_NoCash_PINRequired,
            ServiceCode.ServiceCodeThirdDigit.NoRestrictions_PINOptional,
            ServiceCode.ServiceCodeThirdDigit.GoodsAndServicesOnly_NoCash_PINOptional,
                -> true

            else -> false
        }
    }
}
