/*
 * Fetches a single transaction, with both receipts included, as a
 * BackendTransactionInBodyServicesResponseDTO. Each public method builds the endpoint from
 * endPointFormat, the transaction ID and the receipt options, then stores it with the listener
 * through prepare before issuing a GET. The accessory variant also records the connected accessory
 * serial number and uses the normal GET, while request uses the reduced-timeout GET.
 */
package io.mpos.backend.transactions;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;

import java.util.Locale;

public final class TransactionDetailsRequest extends MerchantAuthenticatedService {

    /**
     * A transaction ID t1 gives transactions/t1? followed by the receipt options fragment. The ID
     * is inserted without encoding.
     */
    private String endPointFormat = "transactions/%s?%s";

    public TransactionDetailsRequest(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions);
    }

    /**
     * Sets the inherited identifier, endpoint and listener. Both public methods call it before
     * createServiceUrl().
     */
    private void prepare(String transactionId, String endPoint, HttpServiceListener httpServiceListener) {
        this.transactionIdentifier = transactionId;
        this.setEndPoint(endPoint);
        this.httpServiceListener = httpServiceListener;
    }

    public void requestWithAccessory(String transactionIdentifier, String connectedAccessorySerialNumber, Locale receiptLocale, HttpServiceListener listener) {
        ReceiptOptionsBuilder optionsBuilder = new ReceiptOptionsBuilder(this.getObjectMapper());
        String endPoint = String.format(this.endPointFormat, transactionIdentifier, optionsBuilder.buildOptionsFor(receiptLocale));
        this.prepare(transactionIdentifier, endPoint, listener);
        // The serial number is set after prepare and before the GET is issued.
        this.connectedAccessorySerialNumber = connectedAccessorySerialNumber;
        this.getJson(createServiceUrl(), BackendTransactionInBodyServicesResponseDTO.class);
    }

    public void request(String transactionIdentifier, Locale receiptLocale, HttpServiceListener listener) {
        ReceiptOptionsBuilder optionsBuilder = new ReceiptOptionsBuilder(this.getObjectMapper());
        String endPoint = String.format(this.endPointFormat, transactionIdentifier, optionsBuilder.buildOptionsFor(receiptLocale));
        this.prepare(transactionIdentifier, endPoint, listener);
        this.getJsonWithReducedTimeout(createServiceUrl(), BackendTransactionInBodyServicesResponseDTO.class);
    }
}
