/*
 * Starts a contactless transaction on the terminal through MpiClient, using amounts and currency
 * from the PaymentBundle, and maps the outcome to ContactlessResult. It follows the chip path's
 * steps: the shared AtomicBoolean abort flag is read after the call returns, errors and aborts
 * become Failure through EmvTransactionException, and card status reporting is reset only on
 * success.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.Result
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse
import com.obdatra.sdk.android.terminal.miura.enums.TransactionType
import com.obdatra.sdk.core.internal.model.PaymentBundle

import java.util.concurrent.atomic.AtomicBoolean

internal object MiuraContactlessTransaction {
    fun tryContactlessTransaction(
        deviceInterface: InterfaceType,
        transactionType: TransactionType,
        paymentBundle: PaymentBundle,
        abortAttempted: AtomicBoolean,
        mpiClient: MpiClient,
    ): ContactlessResult {
        try {
            // Unlike the chip call, no waiting image is shown first and no offline-payment flag is
            // sent. Null is passed where the chip call passes the floor limit hex string.
            val txResultMaybe =
                mpiClient.startContactlessTransaction(
                    deviceInterface,
                    transactionType,
                    paymentBundle.netAmount,
                    paymentBundle.tipAmount,
                    paymentBundle.cashbackAmount,
                    paymentBundle.currency.iso_numeric.toInt(),
                    null,
                    paymentBundle.hipsPaymentRequest.isTestMode,
                )

            // A set flag replaces even a successful terminal result with USER_CANCELLED.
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
            return ContactlessResult.Success(txResultMaybe.asSuccess())
        }
        catch (txFail: EmvTransactionException) {
            // Terminal errors and aborts both end here as Result.Error.
            return ContactlessResult.Failure(Result.Error(txFail.response))
        }
    }
}
