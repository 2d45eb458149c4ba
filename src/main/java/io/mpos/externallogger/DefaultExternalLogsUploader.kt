/*
 * Uploads a log file to the backend for a merchant, and turns the HTTP service's listener
 * callbacks into the caller's onSuccess and onError lambdas. In MOCK provider mode nothing is sent
 * and onSuccess runs at once. Otherwise provider options are built from the parameters, and a new
 * ExternalLogsHTTPService posts the file.
 */
package io.mpos.externallogger

import io.mpos.internal.processing.EndpointProvider
import io.mpos.http.service.BaseHttpService
import io.mpos.http.service.HttpServiceListener
import io.mpos.errors.MposError
import io.mpos.platform.DeviceInformation
import io.mpos.provider.ProviderMode
import io.mpos.provider.ProviderOptions
import io.mpos.shared.provider.DefaultProviderOptions
import io.mpos.transactions.TransactionAction

import java.util.EnumSet

internal class DefaultExternalLogsUploader(private val deviceInformation: DeviceInformation) : ExternalLogsUploader {
    override fun uploadLogs(
        uploadLogsParameters: UploadLogsParameters,
        onSuccess: () -> Unit,
        onError: (error: MposError) -> Unit
    ) {
        if (uploadLogsParameters.providerMode === ProviderMode.MOCK) {
            onSuccess()
            return
        }

        // The credentials come straight from the parameters, and the action set holds only
        // CUSTOMER_IDENTIFICATION.
        val providerOptions: ProviderOptions = DefaultProviderOptions(
            uploadLogsParameters.providerMode,
            uploadLogsParameters.merchantIdentifier,
            uploadLogsParameters.merchantSecret,
            EnumSet.of(TransactionAction.CUSTOMER_IDENTIFICATION)
        )

        ExternalLogsHTTPService(
            providerOptions,
            uploadLogsParameters.externalFile,
            deviceInformation,
            EndpointProvider()
        ).apply {
            start(object : HttpServiceListener<Any> {
                override fun onHTTPServiceFailure(service: BaseHttpService, error: MposError) {
                    onError(error)
                }

                // The response body is ignored, and any success only triggers onSuccess.
                override fun onHTTPServiceSuccess(service: BaseHttpService?, response: Any?) {
                    onSuccess()
                }
            })
        }
    }
}
