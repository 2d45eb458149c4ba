/*
 * Finalizes a transaction session with one POST. Unlike the merchant-authenticated services, it
 * extends BackendService and takes a ProviderMode instead of ProviderOptions. finalizeTransaction
 * stores the listener, builds the endpoint from the session identifier and receipt options, and
 * records the transaction identifier on the inherited field. It then posts a payload built by the
 * same helper method VoidService uses, called here with false.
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

import java.util.Locale;

public final class TransactionFinalizeService extends BackendService {

    /**
     * Builds the shared void and finalize payload; set once in the constructor.
     */
    private DTOConversionHelper conversionHelper;

	public TransactionFinalizeService(DeviceInformation deviceInformation,
									  EndpointProvider endpointProvider,
									  ProviderMode providerMode, DTOConversionHelper conversionHelper) {
		super(deviceInformation, endpointProvider, providerMode);
        this.conversionHelper = conversionHelper;
    }

    public void finalizeTransaction(Transaction transaction, Locale locale,
                                    HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        ReceiptOptionsBuilder queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());

        // For session S1 the endpoint is transactionSessions/S1/finalize? followed by the locale's
        // receipt options.
        String endpoint = String.format("transactionSessions/%s/finalize?%s", transaction.getSessionIdentifier(), queryBuilder.buildOptionsFor(locale));
        this.setEndPoint(endpoint);
        // Stores the transaction identifier, whereas VoidService stores the session identifier in
        // this same inherited field.
        this.transactionIdentifier = transaction.getIdentifier();

        // The false argument is what separates this payload from the void payload, which passes
        // true to the same method.
        BackendVoidFinalizeTransactionPayloadDTO dto = conversionHelper.createVoidFinalizeTransactionPayloadDTOFromTransaction(transaction, false);

        this.postJson(createServiceUrl(), dto, BackendTransactionServicesResponseDTO.class);
    }
}
