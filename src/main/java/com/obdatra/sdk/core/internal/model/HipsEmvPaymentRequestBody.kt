/*
 * Builds the body of a card payment request from a terminal's transaction result and a
 * PaymentBundle. create picks a builder by the kind of result, and both builders fill the same
 * fields. Amounts, currency, test flag, employee number, transaction type and reference come from
 * the bundle, and empty optional strings become null. PIN data is attached with fixed format
 * labels. The builders differ only in card data: EMV results carry the TLV template and a
 * deferred-auth flag, while swipes carry track 2 data and its KSN.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.android.terminal.miura.tlv.HexUtil
import com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps.EmvTransactionResponse

/**
 * Holds one payment request. The gross, net, tip, cashback and VAT amounts are plain Ints copied
 * unchanged from PaymentBundle, and none is computed from another here. Optional fields default to
 * null, so each builder can leave out what does not fit its entry type, such as track2 for EMV or
 * tlv for a swipe.
 */
internal data class HipsEmvPaymentRequestBody(
    val transaction_type: String,
    val pos_entry_mode: String,
    val currency: String,
    val cashier_token: String?,
    val employee_number: String,
    val gross_amount: Int,
    val net_amount: Int,
    val cashback_amount: Int,
    val sca_original_payment_id: String?,
    val tip_amount: Int,
    val reference: String,
    val meta_data_1: String? = null,
    val meta_data_2: String? = null,
    val web_hook: String? = null,
    val tlv: String? = null,
    val deferred_auth: Boolean? = null,
    val vat_amount: Int,
    val test: Boolean,

    val track2: String? = null,
    val track2_ksn: String? = null,

    val card_sequence_number: String? = null,

    val pin_block: String? = null,
    val pin_ksn: String? = null,

    val card_pin_block_iso_format: String? = null,
    val card_pin_block_encryption_algo: String? = null,


    val single_tap_indicator_processing: Boolean? = null,
) {
    /**
     * Only create is visible outside the class, so callers cannot pick a builder that does not
     * match the result type.
     */
    companion object {
        /**
         * deferred_auth is either true or null, never false, because takeIf keeps only a true
         * value. single_tap_indicator_processing is true only when scaOriginalPaymentId is
         * non-empty, so both a null and an empty id give false. track2, track2_ksn and
         * card_sequence_number keep their null defaults.
         */
        private fun createEmvBody(
            emvTransactionResponse: EmvTransactionResponse,
            paymentBundle: PaymentBundle,
        ) = HipsEmvPaymentRequestBody(
            tlv = emvTransactionResponse.extractTemplate,
            deferred_auth = emvTransactionResponse.isDeferredAuth.takeIf { it },
            single_tap_indicator_processing = !emvTransactionResponse.scaOriginalPaymentId.isNullOrEmpty(),

            pos_entry_mode = emvTransactionResponse.posEntryMode.type,
            sca_original_payment_id = emvTransactionResponse.scaOriginalPaymentId,
            net_amount = paymentBundle.netAmount,
            gross_amount = paymentBundle.grossAmount,
            tip_amount = paymentBundle.tipAmount,
            cashback_amount = paymentBundle.cashbackAmount,
            vat_amount = paymentBundle.vatAmount,
            currency = paymentBundle.currency.iso_code,
            test = paymentBundle.hipsPaymentRequest.isTestMode,
            employee_number = paymentBundle.hipsPaymentRequest.employeeNumber,
            transaction_type = paymentBundle.hipsPaymentRequest.transactionType.type,
            reference = paymentBundle.hipsPaymentRequest.reference,
            cashier_token = paymentBundle.hipsPaymentRequest.cashierToken.takeIf { !it.isNullOrEmpty() },
            meta_data_1 = paymentBundle.hipsPaymentRequest.metadata1.takeIf { !it.isNullOrEmpty() },
            meta_data_2 = paymentBundle.hipsPaymentRequest.metadata2.takeIf { !it.isNullOrEmpty() },
            web_hook = paymentBundle.hipsPaymentRequest.webHook.takeIf { !it.isNullOrEmpty() },
            pin_block = emvTransactionResponse.pinData,
            pin_ksn = emvTransactionResponse.pinKey,
            card_pin_block_iso_format = "iso_0",
            card_pin_block_encryption_algo = "triple_length_tdea",
        )

        /**
         * tlv and deferred_auth are not set here, so a swipe body always sends them as null. The
         * SCA and single-tap fields follow the same rule as in the EMV body.
         */
        private fun createSwipeBody(
            emvTransactionResponse: EmvTransactionResponse.MagSwipeTransaction,
            paymentBundle: PaymentBundle,
        ): HipsEmvPaymentRequestBody {
            // Use SRED data when present, otherwise the plain track 2 data as hex without a KSN
            val (sredData, sredKSN) =
                when (emvTransactionResponse.magSwipeSummary.sredData) {
                    // If plainTrack2Data is also null, the pair becomes (null, null), so the body
                    // carries no track 2 data and no KSN at all.
                    null -> emvTransactionResponse.magSwipeSummary.plainTrack2Data
                        ?.let { HexUtil.bytesToHexStrings(it.raw) } to null

                    else ->
                        emvTransactionResponse.magSwipeSummary.sredData to
                                emvTransactionResponse.magSwipeSummary.sredKSN
                }

            // card_sequence_number is set to null explicitly, which is the same value its default
            // would give.
            return HipsEmvPaymentRequestBody(
                track2 = sredData,
                track2_ksn = sredKSN,
                pos_entry_mode = emvTransactionResponse.posEntryMode.type,
                sca_original_payment_id = emvTransactionResponse.scaOriginalPaymentId,
                single_tap_indicator_processing = !emvTransactionResponse.scaOriginalPaymentId.isNullOrEmpty(),
                net_amount = paymentBundle.netAmount,
                gross_amount = paymentBundle.grossAmount,
                tip_amount = paymentBundle.tipAmount,
                cashback_amount = paymentBundle.cashbackAmount,
                vat_amount = paymentBundle.vatAmount,
                currency = paymentBundle.currency.iso_code,
                test = paymentBundle.hipsPaymentRequest.isTestMode,
                employee_number = paymentBundle.hipsPaymentRequest.employeeNumber,
                transaction_type = paymentBundle.hipsPaymentRequest.transactionType.type,
                reference = paymentBundle.hipsPaymentRequest.reference,
                card_sequence_number = null,
                cashier_token = paymentBundle.hipsPaymentRequest.cashierToken.takeIf { !it.isNullOrEmpty() },
                meta_data_1 = paymentBundle.hipsPaymentRequest.metadata1.takeIf { !it.isNullOrEmpty() },
                meta_data_2 = paymentBundle.hipsPaymentRequest.metadata2.takeIf { !it.isNullOrEmpty() },
                web_hook = paymentBundle.hipsPaymentRequest.webHook.takeIf { !it.isNullOrEmpty() },
                pin_block = emvTransactionResponse.pinData,
                pin_ksn = emvTransactionResponse.pinKey,
                card_pin_block_iso_format = "iso_0",
                card_pin_block_encryption_algo = "triple_length_tdea",
            )
        }

        /**
         * Only MagSwipeTransaction, Success and ScaStepUpRequired are accepted. Any other response
         * kind makes error throw an IllegalStateException, so callers must filter out other
         * results before calling. The is checks smart-cast the response, which is how the swipe
         * builder gets the MagSwipeTransaction type it needs.
         */
        fun create(
            emvTransactionResponse: EmvTransactionResponse,
            paymentBundle: PaymentBundle,
        ): HipsEmvPaymentRequestBody =
            when (emvTransactionResponse) {
                is EmvTransactionResponse.MagSwipeTransaction -> createSwipeBody(emvTransactionResponse, paymentBundle)
                is EmvTransactionResponse.Success, is EmvTransactionResponse.ScaStepUpRequired -> createEmvBody(emvTransactionResponse, paymentBundle)
                else -> error("Unhandled response: $emvTransactionResponse")
            }
    }
}
