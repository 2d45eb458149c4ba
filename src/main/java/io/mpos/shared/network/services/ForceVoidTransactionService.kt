/*
 * Sends a void request for one backend transaction, but only after checking that its status is one
 * of three auto-reversal error codes. start validates the status first, then builds an HTTP
 * listener that turns the backend response into a Transaction. It points the internal service at
 * the transaction's void endpoint and posts the status as the payload. The internal service is a
 * single instance held by this object, so each start call overwrites its listener and endpoint
 * before posting.
 */
package io.mpos.shared.network.services

import io.mpos.internal.processing.EndpointProvider
import io.mpos.http.service.BaseHttpService
import io.mpos.http.service.HttpServiceListener
import io.mpos.http.service.MerchantAuthenticatedService
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.platform.DeviceInformation
import io.mpos.provider.ProviderOptions
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.network.dto.ForceVoidPayloadDTO
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionStatusDetailsCodes

/**
 * Performs a void request to the backend for the referenced transaction.
 */
class ForceVoidTransactionService (providerOptions: ProviderOptions,
                                   deviceInformation: DeviceInformation) {
    /**
     * Anonymous subclass adds two helpers so the outer class can set the listener and post JSON
     * through the inherited service. start sets the endpoint before calling postRequest.
     */
    private val internalService = object : MerchantAuthenticatedService(deviceInformation, EndpointProvider(), providerOptions) {
        fun <T, Q> postRequest(payload: Q, response: Class<T>) {
            postJson(createServiceUrl(), payload, response)
        }

        fun <T> setHttpServiceListener(listener: HttpServiceListener<T>) {
            this.httpServiceListener = listener
        }

    }
    private val dtoConversionHelper = DTOConversionHelper()

    /**
     * Passes only for the three codes in validStatusCodes.
     */
    private fun isTransactionStatusValid(status: TransactionStatusDetailsCodes): Boolean {
        return status in validStatusCodes
    }

    /**
     * Voids the transaction if its status is one of the accepted auto-reversal errors,
     * otherwise reports a failure to the listener.
     */
    fun start(
        transactionId: String,
        status: TransactionStatusDetailsCodes,
        listener: ForceVoidTransactionSuccessFailureListener<Transaction>
    ) {

        // Rejected statuses fail at once with an INTERNAL_INCONSISTENCY error that lists the
        // expected codes, and no HTTP request is made.
        if(!isTransactionStatusValid(status)) {
            listener.onFailure(DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Transaction has an invalid status for void! Expected any of $validStatusCodes but got $status"))
            return
        }

        // Passes backend errors through unchanged; on success, converts response.data into a
        // Transaction for the caller.
        val httpListener = object : HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> {
            override fun onHTTPServiceFailure(service: BaseHttpService, error: MposError) {
                listener.onFailure(error)
            }

            override fun onHTTPServiceSuccess(service: BaseHttpService, response: BackendTransactionInBodyServicesResponseDTO) {
                val resultTransaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.data)
                listener.onSuccess(resultTransaction)
            }
        }
        // Set on every call so the response reaches this call's listener rather than one from an
        // earlier call.
        internalService.setHttpServiceListener(httpListener)
        // For transactionId "abc" this gives "transactions/abc/void"; the id is inserted as given.
        val endpoint = String.format(ENDPOINT_TEMPLATE, transactionId)
        internalService.setEndPoint(endpoint)
        // The same status that passed the check is sent as the reason.
        val dto = ForceVoidPayloadDTO(status)

        internalService.postRequest(dto, BackendTransactionInBodyServicesResponseDTO::class.java)
    }

    companion object {
        private const val ENDPOINT_TEMPLATE = "transactions/%s/void"

        /**
         * Only these auto-reversal failures may be force-voided.
         */
        private val validStatusCodes = listOf(TransactionStatusDetailsCodes.ERROR_AUTOREVERSAL_LOGOUT,
            TransactionStatusDetailsCodes.ERROR_AUTOREVERSAL_INCONCLUSIVE,
            TransactionStatusDetailsCodes.ERROR_AUTOREVERSAL_ERROR)
    }
}
