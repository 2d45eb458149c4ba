/*
 * Serializable transaction exchange: Request wraps the input HipsTransactionRequest, and the
 * sealed Result returns either a HipsTransactionResult or a HipsException.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionResult
import java.io.Serializable

sealed class HipsUiTransaction: Serializable {


    data class Request(val hipsTransactionRequest: HipsTransactionRequest): HipsUiTransaction(), Serializable


    /**
     * Request sits beside Result, so a when over HipsUiTransaction must also handle Request, not
     * just these outcomes.
     */
    sealed class Result: HipsUiTransaction(){
        data class Transaction(val hipsTransactionResult: HipsTransactionResult): Result()
        data class Failed(val hipsException: HipsException): Result()
    }
}
