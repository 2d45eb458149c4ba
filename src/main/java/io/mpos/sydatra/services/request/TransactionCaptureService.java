/*
 * Captures an earlier transaction with one POST. capture wraps the caller's listener in an adapter
 * that casts the success response to BackendTransactionInBodyServicesResponseDTO. It builds the
 * payload from the transaction parameters through the injected helper, then sets the endpoint from
 * the referenced transaction identifier and the locale's receipt options. The endpoint is set
 * before the URL is created and the payload posted.
 */
package io.mpos.sydatra.services.request;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.BaseHttpService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendCaptureTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Locale;

public class TransactionCaptureService extends MerchantAuthenticatedService {

    /**
     * Supplies the capture payload; set once in the constructor.
     */
    private DTOConversionHelper conversionHelper;

    public TransactionCaptureService(DeviceInformation deviceInformation,
                                     EndpointProvider endpointProvider,
                                     ProviderOptions providerOptions,
                                     DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
    }

    public void capture(TransactionParameters transactionParameters, Locale locale,
                        HttpServiceListener httpServiceListener) {
        // The adapter replaces the inherited listener field on each call and captures the caller's
        // listener, which must be non-null for results to be forwarded.
        this.httpServiceListener = new HttpServiceListener() {

            // Typed forwarder so the success path handles the concrete response DTO rather than
            // Object.
            public void handleSuccess(BaseHttpService service,
                                      BackendTransactionInBodyServicesResponseDTO responseDTO) {
                httpServiceListener.onHTTPServiceSuccess(service, responseDTO);
            }

            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                httpServiceListener.onHTTPServiceFailure(service, error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, Object response) {
                // A response of any other type throws ClassCastException here; a null response
                // passes the cast and is forwarded as null.
                handleSuccess(service, (BackendTransactionInBodyServicesResponseDTO) response);
            }
        };

        ReceiptOptionsBuilder queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());
        // The payload is built before the endpoint; the two steps do not depend on each other,
        // only both must come before postJson.
        BackendCaptureTransactionPayloadDTO backendCaptureTransactionPayloadDTO = this.conversionHelper.createCaptureTransactionPayloadDTOFromTransactionParameters(transactionParameters);

        // For referenced transaction T1 the endpoint is transactions/T1/capture? followed by the
        // locale's receipt options.
        String endpoint = String.format("transactions/%s/capture?%s", transactionParameters.getReferencedTransactionIdentifier(), queryBuilder.buildOptionsFor(locale));
        this.setEndPoint(endpoint);

        postJson(createServiceUrl(), backendCaptureTransactionPayloadDTO, BackendTransactionInBodyServicesResponseDTO.class);
    }

}
