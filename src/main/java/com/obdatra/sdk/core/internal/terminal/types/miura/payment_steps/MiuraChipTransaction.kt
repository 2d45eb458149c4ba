/*
 * Runs the chip-card step on the terminal through MpiClient. canProcessEmvChip turns the card
 * status into an EmvCardStatus, and tryChipTransaction starts the transaction with amounts and
 * settings taken from the PaymentBundle. The caller's shared AtomicBoolean lets an abort override
 * the outcome once startTransaction returns. Errors reported by the terminal and late aborts both
 * come back as EmvChipResult.Failure rather than as exceptions.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.Result
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse
import com.obdatra.sdk.android.terminal.miura.enums.TransactionType
import com.obdatra.sdk.android.terminal.miura.tlv.CardData
import com.obdatra.sdk.core.internal.model.PaymentBundle

import java.util.concurrent.atomic.AtomicBoolean

internal object MiuraChipTransaction {

    /**
     * Absence is checked before compatibility, so a missing card gives NoCardPresentError whatever
     * the EMV flag says. Only a present, EMV-compatible card gives CardInsertedOk.
     */
    fun canProcessEmvChip(cardData: CardData): EmvCardStatus {
        val cardPresent = cardData.cardStatus.isCardPresent()
        val emvCompatible = cardData.cardStatus.isEMVCompatible()
        if (!cardPresent) {
            return EmvCardStatus.NoCardPresentError
        }
        return if (!emvCompatible) {
            EmvCardStatus.CardIncompatibleError
        } else {
            EmvCardStatus.CardInsertedOk
        }
    }

    /**
     * InterruptedException is not caught here and reaches the caller. Anything thrown by
     * displayImage also escapes, since that call runs before the try.
     */
    @Throws(InterruptedException::class)
    fun tryChipTransaction(
        deviceInterface: InterfaceType,
        transactionType: TransactionType,
        paymentBundle: PaymentBundle,
        abortAttempted: AtomicBoolean,
        mpiClient: MpiClient,
    ): EmvChipResult {
        // Show a waiting screen while the transaction is started
        mpiClient.displayImage(deviceInterface,"hips-wait.png")
        // Errors are thrown as EmvTransactionException and turned into a failure result below
        try {
            val txResultMaybe =
                mpiClient.startTransaction(
                    deviceInterface,
                    transactionType,
                    paymentBundle.netAmount,
                    paymentBundle.tipAmount,
                    paymentBundle.cashbackAmount,
                    paymentBundle.currency.iso_numeric.toInt(),
                    paymentBundle.terminalSettings.offlineFloorLimitHexString,
                    paymentBundle.hipsPaymentRequest.isOfflinePayment,
                    paymentBundle.hipsPaymentRequest.isTestMode,
                )

            // This runs before the error check, so a set abort flag reports USER_CANCELLED even
            // when the terminal returned success or a different error.
            if (abortAttempted.get()) {
                // Handle case where transaction completes before abort is entered
                throw EmvTransactionException(TransactionResponse.USER_CANCELLED)
            }

            if (txResultMaybe.isError()) {
                throw EmvTransactionException(txResultMaybe.asError().error)
            }

            // Reset the card status reporting on the MPI interface
            mpiClient.cardStatus(InterfaceType.MPI,
                false,
                false,
                false,
                false,
                false,)
            // The card status reset runs only on success, because both failure paths throw past
            // it.
            return EmvChipResult.Success(txResultMaybe.asSuccess())
        } catch (txFail: EmvTransactionException) {
            // Aborts and terminal errors end here in the same Result.Error shape, carrying the
            // TransactionResponse.
            return EmvChipResult.Failure(Result.Error(txFail.response))
        }
    }
}
