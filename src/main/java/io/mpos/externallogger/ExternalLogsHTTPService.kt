/*
 * Sends one file as a multipart POST to the "logs" endpoint at API version v1, with merchant
 * authentication inherited from MerchantAuthenticatedService.
 */
package io.mpos.externallogger

import io.mpos.internal.processing.EndpointProvider
import io.mpos.http.service.HttpServiceListener
import io.mpos.http.service.MerchantAuthenticatedService
import io.mpos.platform.DeviceInformation
import io.mpos.provider.ProviderOptions

import java.io.File

internal class ExternalLogsHTTPService(
    providerOptions: ProviderOptions,
    private val file: File,
    deviceInformation: DeviceInformation,
    serviceConfig: EndpointProvider
) : MerchantAuthenticatedService(
    deviceInformation,
    serviceConfig,
    providerOptions
) {
    private val endpointTemplate: String = "logs"

    override fun getApiVersion(): String {
        return "v1"
    }

    /**
     * The listener and the endpoint are set before the request is issued, so both are in place
     * when postMultipart runs.
     */
    fun start(listener: HttpServiceListener<*>) {
        httpServiceListener = listener
        setEndPoint(endpointTemplate)
        postMultipart(createServiceUrl(), file)
    }
}
