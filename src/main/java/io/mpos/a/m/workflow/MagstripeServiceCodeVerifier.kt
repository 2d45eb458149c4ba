/*
 * Decides whether a swiped card's magnetic stripe service code lets the transaction continue, and
 * reports the outcome to the listener as either one success or one failure carrying a
 * DetectCardState. start either succeeds at once or runs the local evaluation. evaluateServiceCode
 * reads the service code through the wrapper built for the transaction's payment details, and
 * checkServiceCode applies the chip rule and then the goods/services rule. Each path through start
 * ends in exactly one listener call. A card with no chip that was recorded as a fallback is
 * rewritten as a plain magnetic stripe payment before success is reported.
 */
package io.mpos.a.m.workflow

import io.mpos.magstripe.listener.MagstripeVerificationListener
import io.mpos.payment.display.PaymentMagstripeRefundWorkflow.MagstripeWrapperProvider
import io.mpos.cardworkflow.DetectCardState
import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.shared.helper.Log
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.MagstripeInformation
import io.mpos.shared.paymentdetails.MagstripeServiceCode
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.TransactionMode

internal class MagstripeServiceCodeVerifier(
    private val transaction: DefaultTransaction,
    private val processingOptions: ProcessingOptionsContainer,
    private val wrapperProvider: MagstripeWrapperProvider,
    private val schemesContainer: PaymentDetailsSchemesContainer,
    private val listener: MagstripeVerificationListener
) : WorkflowState() {
    private val tag: String = "MagstripeServiceCodeVerificationWorkflowFragment"

    private fun checkServiceCode(code: MagstripeServiceCode) {
        // Requires the transaction's payment details to be a DefaultPaymentDetails; any other type
        // throws a ClassCastException here.
        val paymentDetails = (transaction.paymentDetails as DefaultPaymentDetails)

        Log.t(tag, "Checking for ICC on card")
        // Runs first, so a chip card swiped without an earlier chip attempt is sent back for
        // insertion before any other rule. For example, a card with a chip that is not a fallback,
        // where ICC is allowed, gives INSERT_REQUIRED, while the same card marked as fallback
        // moves on.
        if (code.serviceCodeIndicatesChipPresent() && !paymentDetails.isFallback() && processingOptions.isSourceAllowed(PaymentDetailsSource.ICC)) {
            Log.i(tag, "Card has a chip, insert required")
            listener.onVerificationFailed(DetectCardState.INSERT_REQUIRED)
            return
        }

        Log.t(tag, "Checking for good/services")
        // When the schemes container limits service code checks, this goods/services rule is
        // skipped entirely.
        if (!schemesContainer.isMagstripeLimitServiceCodeChecks() && !code.serviceCodeIndicatesGoodsAndServicesAllowed()) {
            Log.i(tag, "Goods/services are not allowed")
            listener.onVerificationFailed(DetectCardState.CARD_NOT_SUPPORTED)
            return
        }

        // Reached only after both rejections above have passed. The three setters together turn
        // the record into a non-fallback MAGNETIC_STRIPE payment with reason UNKNOWN.
        if (!code.serviceCodeIndicatesChipPresent() && paymentDetails.isFallback()) {
            Log.i(tag, "Card does not have a chip but we thought this was a magstripe fallback; setting to pure magstripe instead")
            (transaction.paymentDetails as DefaultPaymentDetails).setFallback(false)
            (transaction.paymentDetails as DefaultPaymentDetails).setFallbackReason(PaymentDetailsFallbackReason.UNKNOWN)
            (transaction.paymentDetails as DefaultPaymentDetails).setSource(PaymentDetailsSource.MAGNETIC_STRIPE)
        }

        listener.onVerificationSucceeded()
    }

    private fun evaluateServiceCode() {
        val wrapper = wrapperProvider.provide(transaction.paymentDetails)
        val information: MagstripeInformation = wrapper.getMagstripeInformation()
        if (information.serviceCode != null) {
            Log.t(tag, "Evaluating service code: " + information.serviceCode.toString())
            val code: MagstripeServiceCode = information.serviceCode
            checkServiceCode(code)
        } else {
            Log.i(tag, "No service code found on card, card not supported")
            // A stripe with no service code is rejected outright, and checkServiceCode never runs.
            listener.onVerificationFailed(DetectCardState.CARD_NOT_SUPPORTED)
        }
    }

    // True when the service code is validated locally: offline, or extended backend checks not enabled.
    private fun isBackendCheckNeeded(): Boolean {
        return transaction.mode == TransactionMode.OFFLINE
                || !processingOptions.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.EXTENDED_MAGSTRIPE_SERVICE_CODE_BACKEND_CHECKS)
    }

    override fun start() {
        if (isBackendCheckNeeded()) {
            evaluateServiceCode()
        } else {
            Log.t(tag, "Local magstripe service code validation skipped")
            listener.onVerificationSucceeded()
        }
    }
}
