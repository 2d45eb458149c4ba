// Stand-in for the Hips SDK's public model types of hips.common.model (its own source is not bundled): the values its code and the app use.
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

enum class TipFlowType { NONE, ASK, ASK_CENTS, TOP, TOP_CENTS }

enum class AuthorizationMethod(val type: String) { ONLINE("online"), OFFLINE("offline") }

enum class SourceMethod(val type: String) {
    PURCHASE("purchase"), PURCHASE_OFFLINE("purchase_offline"), PRE_AUTHORIZATION("pre_authorization"),
    PRE_AUTHORIZATION_OFFLINE("pre_authorization_offline"), REFUND("refund"), REFUND_OFFLINE("refund_offline")
}

enum class SourceScheme { VISA, MASTERCARD, AMEX, MAESTRO, UNKNOWN }

enum class TransactionStatus(val type: String) { SUCCESSFUL("successful"), FAILED("failed") }

enum class VerificationMethod(val type: String) { CRYPTOGRAM("cryptogram"), PIN("pin"), SIGNATURE("signature") }

/** A request that reads a card without paying. */
sealed class HipsNonPaymentRequest : Serializable {
    data class MagSwipe(val prompt: String) : HipsNonPaymentRequest()
}

/** What a swiped card gave: its track 2 and the card's parts read from it. */
data class HipsNonPaymentMagSwipeResult(
    val track2: String?,
    val maskedPan: String? = null,
    val expiry: String? = null,
    val serviceCode: String? = null
) : Serializable
