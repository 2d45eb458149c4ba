/*
 * Carries the status code sent as the reason in a void request body.
 */
package io.mpos.shared.network.dto

import io.mpos.transactions.TransactionStatusDetailsCodes

data class ForceVoidPayloadDTO(val reason: TransactionStatusDetailsCodes)
