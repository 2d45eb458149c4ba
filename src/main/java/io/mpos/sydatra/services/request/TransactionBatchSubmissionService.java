/*
 * Submits a batch of stored transactions for the current merchant with a PUT request. submitBatch
 * stores the listener and builds the endpoint from the merchant identifier. It has the injected
 * converter build a BackendBatchSubmissionRequestDTO from the batch identifier and the transaction
 * list, then sends it with putJson and expects a BackendBatchSubmissionResponseDTO.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendBatchSubmissionRequestDTO;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.transactions.Transaction;

import java.util.List;

public class TransactionBatchSubmissionService extends MerchantAuthenticatedService {

    /**
     * Builds the whole batch payload, identifier included; it is the only collaborator this
     * service adds to the base.
     */
    private TransactionToOfflineTransactionDtoConverter offlineConverter;

    public TransactionBatchSubmissionService(DeviceInformation deviceInformation,
                                             EndpointProvider endpointProvider,
                                             ProviderOptions providerOptions,
                                             TransactionToOfflineTransactionDtoConverter offlineConverter) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.offlineConverter = offlineConverter;
    }

    public void submitBatch(String batchIdentifier, List<Transaction> transactions,
                            HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        // For merchant identifier M1 the path is merchants/M1/transactionBatches, with no receipt
        // query string.
        String endpoint = String.format("merchants/%s/transactionBatches", getMerchantIdentifier());
        this.setEndPoint(endpoint);

        // The batch identifier and list are passed through unchanged; this method does not check
        // for empty lists or duplicate transactions.
        BackendBatchSubmissionRequestDTO backendBatchSubmissionRequestDTO = this.offlineConverter.createBatchSubmissionRequestDTO(batchIdentifier, transactions);

        // Uses PUT, not POST, the only request in these services sent that way.
        putJson(createServiceUrl(), backendBatchSubmissionRequestDTO, BackendBatchSubmissionResponseDTO.class);
    }
}
