/*
 * Voids either a full transaction or a bare session identifier through the same void endpoint.
 * Both public methods build a BackendVoidFinalizeTransactionPayloadDTO and an endpoint of the form
 * transactionSessions/<session>/void with the locale's receipt options. They pass these to
 * sendVoid, which stores the listener and the session identifier, sets the endpoint and posts.
 * voidTransaction builds its payload with the injected helper and the transaction, while
 * voidSession builds it from a status details code alone.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.BackendService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendVoidFinalizeTransactionPayloadDTO;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

public final class VoidService extends BackendService {

    private DTOConversionHelper conversionHelper;
    /**
     * Built once in the constructor and reused by both void paths.
     */
    private ReceiptOptionsBuilder queryBuilder;

    public VoidService(DeviceInformation deviceInformation,
                       EndpointProvider endpointProvider,
                       ProviderMode providerMode, DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerMode);
        this.conversionHelper = conversionHelper;
        this.queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());
    }

    /**
     * Listener, identifier and endpoint are all set before createServiceUrl(), which takes no
     * argument and relies on that state.
     */
    private void sendVoid(String sessionIdentifier, BackendVoidFinalizeTransactionPayloadDTO dto, String endpoint,
                          HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        // Records the session identifier here, while TransactionFinalizeService puts the
        // transaction identifier in this field.
        this.transactionIdentifier = sessionIdentifier;
        this.setEndPoint(endpoint);

        postJson(createServiceUrl(), dto, BackendTransactionServicesResponseDTO.class);
    }

    public void voidTransaction(Transaction transaction, Locale locale,
                                HttpServiceListener httpServiceListener) {
        // The true argument marks the payload as a void; finalize calls the same method with
        // false.
        BackendVoidFinalizeTransactionPayloadDTO dto = conversionHelper.createVoidFinalizeTransactionPayloadDTOFromTransaction(transaction, true);
        // For session S1 the endpoint is transactionSessions/S1/void? followed by the locale's
        // receipt options.
        String endpoint = String.format("transactionSessions/%s/void?%s",
                transaction.getSessionIdentifier(), queryBuilder.buildOptionsFor(locale));
        sendVoid(transaction.getSessionIdentifier(), dto, endpoint, httpServiceListener);
    }

    /**
     * For voiding when only the session identifier is known; the payload carries the given status
     * details code instead of transaction data.
     */
    public void voidSession(String sessionIdentifier, TransactionStatusDetailsCodes statusDetailsCode, Locale locale,
                            HttpServiceListener httpServiceListener) {
        // Uses a newly constructed DTOConversionHelper instead of the injected one, so this path
        // does not depend on how the injected helper was set up.
        BackendVoidFinalizeTransactionPayloadDTO dto = new DTOConversionHelper().createVoidFinalizeTransactionPayloadDTOForSessionIdentifierTransaction(statusDetailsCode);
        String endpoint = String.format("transactionSessions/%s/void?%s",
                sessionIdentifier, queryBuilder.buildOptionsFor(locale));
        sendVoid(sessionIdentifier, dto, endpoint, httpServiceListener);
    }
}
