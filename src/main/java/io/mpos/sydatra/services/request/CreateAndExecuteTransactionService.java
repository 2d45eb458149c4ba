/*
 * Opens a transaction session for the current merchant and runs the payment in one POST request.
 * createAndExecute stores the caller's listener on the instance and builds the endpoint from the
 * merchant identifier plus receipt query options for the locale. It has the injected
 * DTOConversionHelper turn the transaction and account parameters into a payload, then posts it
 * and expects a BackendTransactionServicesResponseDTO back.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendCreateAndExecuteTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;

public class CreateAndExecuteTransactionService extends MerchantAuthenticatedService {

    /**
     * Builds the request payload from the transaction; set once in the constructor and shared by
     * every call.
     */
    private DTOConversionHelper conversionHelper;

    public CreateAndExecuteTransactionService(DeviceInformation deviceInformation,
                                              EndpointProvider endpointProvider,
                                              ProviderOptions providerOptions,
                                              DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
    }

    public void createAndExecute(Transaction transaction, AccountParameters accountParameters, Locale locale,
                                 HttpServiceListener httpServiceListener) {
        // The inherited listener field is replaced on each call, so a second call on the same
        // instance overwrites the listener of the first.
        this.httpServiceListener = httpServiceListener;
        ReceiptOptionsBuilder queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());

        // For merchant identifier M1 the endpoint reads merchants/M1/transactionSessions? followed
        // by whatever buildOptionsFor returns for the locale.
        String endpoint = String.format("merchants/%s/transactionSessions?%s", getMerchantIdentifier(), queryBuilder.buildOptionsFor(locale));
        // Runs before createServiceUrl(), which takes no argument and so can only draw the
        // endpoint from state set here.
        this.setEndPoint(endpoint);

        // The cast needs a DefaultTransaction; any other Transaction implementation throws
        // ClassCastException here, before any request is built.
        BackendCreateAndExecuteTransactionPayloadDTO dto = conversionHelper.createCreateAndExecuteTransactionPayloadDTO((DefaultTransaction) transaction, accountParameters);

        postJson(createServiceUrl(), dto, BackendTransactionServicesResponseDTO.class);
    }

    /**
     * Pins this request to v2.2, unlike the v2.1 overrides on the metrics and session services.
     */
    @Override
    protected String getApiVersion() {
        return "v2.2";
    }
}
