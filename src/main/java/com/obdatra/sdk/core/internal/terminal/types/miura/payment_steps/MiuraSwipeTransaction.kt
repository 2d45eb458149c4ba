/*
 * Decides from card data whether a magnetic swipe can be processed.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.tlv.CardData

internal object MiuraSwipeTransaction {

    fun canProcessMagSwipe(cardData: CardData): EmvCardStatus {
        val isMSRDataAvailable = cardData.cardStatus.isMSRDataAvailable()
        if (!isMSRDataAvailable) {
            return EmvCardStatus.ErrNoMsrData
        }
        // The return inside let exits the whole function. So a track 2 without a service code
        // gives ErrNoServiceCode, and CardSwipeOk needs all three checks to pass.
        return cardData.maskedTrack2Data?.let { track2Data ->
            if (track2Data.serviceCode == null) {
                return EmvCardStatus.ErrNoServiceCode
            }
            EmvCardStatus.CardSwipeOk
        } ?: EmvCardStatus.ErrNoMaskedTrack2Data
    }
}
