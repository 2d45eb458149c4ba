/*
 * Sends the payment step for a transaction session that already exists. Both execute overloads
 * build the same endpoint from the session identifier plus receipt options for the locale and ask
 * the injected helper for a BackendExecuteTransactionPayloadDTO. They then hand endpoint, payload
 * and listener to sendExecute, which posts the payload. The overloads differ only in the account
 * parameters they pass: the caller's, or null. The ReceiptOptionsBuilder is made once per instance
 * and reused by every call.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendExecuteTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;

public class ExecuteTransactionService extends MerchantAuthenticatedService {

    private DTOConversionHelper conversionHelper;
    /**
     * Built once in the constructor from the base object mapper, unlike the other services, which
     * build one per request.
     */
    private ReceiptOptionsBuilder queryBuilder;

    public ExecuteTransactionService(DeviceInformation deviceInformation,
                                     EndpointProvider endpointProvider,
                                     ProviderOptions providerOptions, DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
        this.queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());
    }

    /**
     * Sets the listener first and the endpoint second, then builds the URL; the endpoint has to be
     * in place before createServiceUrl(), which reads no argument.
     */
    private void sendExecute(HttpServiceListener listener, String endpoint, BackendExecuteTransactionPayloadDTO payload) {
        this.httpServiceListener = listener;
        this.setEndPoint(endpoint);
        postJson(createServiceUrl(), payload, BackendTransactionServicesResponseDTO.class);
    }

    public void execute(Transaction transaction, AccountParameters accountParameters, Locale locale,
                        HttpServiceListener listener) {
        // For session S1 this gives transactionSessions/S1/payment? followed by the locale's
        // receipt options.
        String endpoint = String.format("transactionSessions/%s/payment?%s",
                                         transaction.getSessionIdentifier(), queryBuilder.buildOptionsFor(locale));
        BackendExecuteTransactionPayloadDTO executeTransactionPayloadDTO =
                conversionHelper.createExecuteTransactionDTO((DefaultTransaction) transaction, accountParameters);
        sendExecute(listener, endpoint, executeTransactionPayloadDTO);
    }

    /**
     * Variant for payments that carry no account parameters; everything else matches the overload
     * above.
     */
    public void execute(Transaction transaction, Locale locale,
                        HttpServiceListener listener) {
        String endpoint = String.format("transactionSessions/%s/payment?%s",
                transaction.getSessionIdentifier(), queryBuilder.buildOptionsFor(locale));
        BackendExecuteTransactionPayloadDTO executeTransactionPayloadDTO =
                conversionHelper.createExecuteTransactionDTO((DefaultTransaction) transaction, null);
        sendExecute(listener, endpoint, executeTransactionPayloadDTO);
    }

}
