/*
 * Models the outcome of an EMV transaction step as a closed set of variants that carry raw TLV
 * bytes, an SCA payment id, PIN data and the POS entry mode. Each subclass passes its values up to
 * the sealed parent, and the singleton objects pass nulls with PosEntryMode.UNSPECIFIED. The
 * shared getters at the bottom parse tlvBytes again on every access through TLVParser.decode and
 * search the result with CommandUtil.firstMatch, so callers should cache decodeTLV if they read it
 * repeatedly. Success and ScaStepUpRequired write their own equals and hashCode so byte arrays
 * compare by content.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.tlv.TLVParser
import com.obdatra.sdk.android.terminal.miura.CommandUtil
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.HexUtil
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject
import com.obdatra.sdk.core.internal.types.PosEntryMode

import java.io.Serializable
import java.util.concurrent.BlockingQueue

/**
 * The parent holds every field, so the getters below work the same for all variants, reading
 * whichever tlvBytes the subclass supplied.
 */
sealed class EmvTransactionResponse(
    open val tlvBytes: ByteArray?,
    open val scaOriginalPaymentId: String?,
    open val pinData: String?,
    open val pinKey: String?,
    open val posEntryMode: PosEntryMode,
): Serializable {
    /**
     * Success always passes null for pinData and pinKey to the parent, so those read null on this
     * variant.
     */
    data class Success(
        override val tlvBytes: ByteArray? = null,
        override val scaOriginalPaymentId: String? = null,
        override val posEntryMode: PosEntryMode,
        val cardStatusQueue: BlockingQueue<EmvCardData>? = null,
    ): EmvTransactionResponse(tlvBytes, scaOriginalPaymentId, null, null, posEntryMode) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            // contentEquals compares the bytes themselves and treats two null arrays as equal; the
            // generated data class equals would compare array references, making two identical
            // responses unequal.
            if (!tlvBytes.contentEquals(other.tlvBytes)) return false
            if (posEntryMode != other.posEntryMode) return false
            if (cardStatusQueue != other.cardStatusQueue) return false
            return scaOriginalPaymentId == other.scaOriginalPaymentId
        }

        override fun hashCode(): Int {
            // Uses contentHashCode to stay consistent with equals: two Success values with equal
            // bytes, entry mode, queue and id hash alike, with each null field contributing 0.
            var result = tlvBytes?.contentHashCode() ?: 0
            result = 31 * result + posEntryMode.hashCode()
            result = 31 * result + (cardStatusQueue?.hashCode() ?: 0)
            result = 31 * result + (scaOriginalPaymentId?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Empty carries no TLV data, so its getters work on a null tlvBytes.
     */
    object Empty: EmvTransactionResponse(null, null, null, null, PosEntryMode.UNSPECIFIED)

    object RestartTransactionWithNewCard: EmvTransactionResponse(null, null, null, null, PosEntryMode.UNSPECIFIED)

    object RestartTransactionWithInsertCard: EmvTransactionResponse(null, null, null, null, PosEntryMode.UNSPECIFIED)

    data class ScaStepUpRequired(
        override val tlvBytes: ByteArray? = null,
        override val scaOriginalPaymentId: String? = null,
        override val pinData: String? = null,
        override val pinKey: String? = null,
        override val posEntryMode: PosEntryMode,
    ): EmvTransactionResponse(tlvBytes, scaOriginalPaymentId, pinData, pinKey, posEntryMode) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ScaStepUpRequired

            // Same content comparison as in Success, extended to the PIN fields, which this
            // variant keeps.
            if (!tlvBytes.contentEquals(other.tlvBytes)) return false
            if (scaOriginalPaymentId != other.scaOriginalPaymentId) return false
            if (pinData != other.pinData) return false
            if (pinKey != other.pinKey) return false
            return posEntryMode == other.posEntryMode
        }

        override fun hashCode(): Int {
            // Combines the same five fields equals checks, in a 31-multiplier chain, so equal
            // objects give equal hashes.
            var result = tlvBytes?.contentHashCode() ?: 0
            result = 31 * result + (scaOriginalPaymentId?.hashCode() ?: 0)
            result = 31 * result + (pinData?.hashCode() ?: 0)
            result = 31 * result + (pinKey?.hashCode() ?: 0)
            result = 31 * result + posEntryMode.hashCode()
            return result
        }

    }

    /**
     * Passes null tlvBytes to the parent, so the card data for this variant lives in
     * magSwipeSummary rather than in TLV, and the TLV getters see no bytes.
     */
    data class MagSwipeTransaction(
        override val pinData: String? = null,
        override val pinKey: String? = null,
        val magSwipeSummary: MagSwipeSummary,
        override val posEntryMode: PosEntryMode,
        override val scaOriginalPaymentId: String? = null,
        val cardStatusQueue: BlockingQueue<EmvCardData>? = null,
    ): EmvTransactionResponse(null, scaOriginalPaymentId, pinData, pinKey, posEntryMode)

    /**
     * The TLV objects decoded from [tlvBytes]
     * */
    val decodeTLV: List<TLVObject>
        get() = TLVParser.decode(tlvBytes)

    /**
     * [tlvBytes] as a hex string, or an empty string if encoding fails
     * */
    val encodeTLV: String
        get() = try {
            // Any exception from the hex conversion is swallowed and turned into an empty string,
            // so callers cannot tell failure from no data.
            HexUtil.bytesToHexStrings(tlvBytes)
        }catch (e: Exception){
            ""
        }

    /**
     * The data of the first approved, online authorisation required or declined template, or an empty string
     * */
    val extractTemplate: String
        get() {
            // The order sets priority: if the TLV holds both an approved and a declined template,
            // the approved data is returned. Each matching branch decodes the bytes twice, once
            // for the test and once for the data.
            return if (CommandUtil.firstMatch(decodeTLV, Description.Transaction_Approved) != null) {
                CommandUtil.firstMatch(decodeTLV, Description.Transaction_Approved).data
            } else if (CommandUtil.firstMatch(decodeTLV, Description.Online_Authorisation_Required) != null) {
                CommandUtil.firstMatch(decodeTLV, Description.Online_Authorisation_Required).data
            } else if (CommandUtil.firstMatch(decodeTLV, Description.Transaction_Declined) != null) {
                CommandUtil.firstMatch(decodeTLV, Description.Transaction_Declined).data
            } else {
                ""
            }
        }

    /**
     * All decoded TLV objects, one per line
     * */
    val format: String
        get() {
            // Presizes the builder at 32 characters per object, for example 4 objects give a
            // capacity of 128; the loop below decodes the bytes once more.
            val sb = StringBuilder(decodeTLV.size * 32)
            for (tlvObject in decodeTLV) {
                tlvObject.tag.description.toString()
                tlvObject.rawData
                // Each line is the object's toString followed by a newline, so the result ends
                // with a trailing newline when any object exists.
                sb.append(tlvObject).append("\n")
            }
            return sb.toString()
        }

    /**
     * Returns whether this transaction is a deferred authentication.
     * */
    val isDeferredAuth: Boolean
        get() = CommandUtil.firstMatch(decodeTLV, Description.Transaction_Approved) != null

}
