/*
 * Splits a contactless step outcome into success or failure, each keeping the terminal's own
 * Result so callers can match exhaustively.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.Result
import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse

internal sealed class ContactlessResult {
    data class Success(val result: Result.Success<ByteArray, TransactionResponse>) : ContactlessResult()
    data class Failure(val result: Result.Error<ByteArray, TransactionResponse>) : ContactlessResult()
}
