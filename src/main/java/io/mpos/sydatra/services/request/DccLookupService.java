/*
 * Asks the backend for a dynamic currency conversion lookup on an existing transaction session.
 * lookupDcc wraps the caller's listener in an adapter, builds the endpoint from the transaction's
 * session identifier, and converts the transaction into a BackendDccRequestDTO through the
 * injected helper. It then posts that DTO. No merchant identifier appears in the path; the session
 * identifier alone selects the target.
 */
package io.mpos.sydatra.services.request;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.BaseHttpService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDccRequestDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class DccLookupService extends MerchantAuthenticatedService {

    /**
     * Supplies the DCC request payload; set once in the constructor.
     */
    private DTOConversionHelper conversionHelper;

    public DccLookupService(DeviceInformation deviceInformation,
                            EndpointProvider endpointProvider,
                            ProviderOptions providerOptions,
                            DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
    }

    public void lookupDcc(Transaction transaction, HttpServiceListener httpServiceListener) {
        // The adapter replaces the inherited listener field, so a later lookupDcc call on this
        // instance overwrites it; it captures the caller's listener, which must be non-null for
        // either callback to be forwarded.
        this.httpServiceListener = new HttpServiceListener() {

            // Plain forwarder with a typed parameter, so the success path works with the concrete
            // response DTO instead of Object.
            public void handleSuccess(BaseHttpService service,
                                      BackendTransactionServicesResponseDTO backendTransactionServicesResponseDTO) {
                httpServiceListener.onHTTPServiceSuccess(service, backendTransactionServicesResponseDTO);
            }

            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                httpServiceListener.onHTTPServiceFailure(service, error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, Object response) {
                // Casts the response to BackendTransactionServicesResponseDTO; a response of any
                // other type throws ClassCastException here rather than reaching the caller. A
                // null response passes the cast and is forwarded as null.
                handleSuccess(service, (BackendTransactionServicesResponseDTO) response);
            }
        };
        // A session identifier of S1 gives transactionSessions/S1/dcc, with no query string.
        String endpoint = String.format("transactionSessions/%s/dcc", transaction.getSessionIdentifier());
        this.setEndPoint(endpoint);

        // Requires a DefaultTransaction; other Transaction types fail the cast before the POST.
        BackendDccRequestDTO backendDccRequestDTO = this.conversionHelper.createDccLookupDTO((DefaultTransaction)transaction);
        postJson(createServiceUrl(), backendDccRequestDTO, BackendTransactionServicesResponseDTO.class);
    }
}
