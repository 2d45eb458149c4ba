/*
 * Pairs a card's EMV status with the card data read with it.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.tlv.CardData

data class EmvCardData(
    val emvCardStatus: EmvCardStatus,
    val cardData: CardData
)
