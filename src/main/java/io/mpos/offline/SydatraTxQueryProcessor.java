/*
 * Answers transaction queries from the backend: listing transactions, looking one up, and emailing
 * a customer receipt. Each method builds a request object and hands it an anonymous
 * HttpServiceListener. On success the listener converts the response DTO with the shared
 * DTOConversionHelper and calls the caller's success callback. On failure it passes the MposError
 * to the failure callback. Both paths echo the caller's own arguments back. The service argument
 * the HTTP layer supplies is never used.
 */
package io.mpos.offline;

import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.provider.callbacks.CustomerReceiptListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.TransactionLookupListener;
import io.mpos.http.service.BaseHttpService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.backend.transactions.SendReceiptRequest;
import io.mpos.backend.transactions.TransactionDetailsRequest;
import io.mpos.backend.transactions.TransactionListRequest;
import io.mpos.errors.MposError;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.helper.Log;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionListResponseDTO;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;

import java.util.List;
import java.util.Locale;

public class SydatraTxQueryProcessor extends BaseTransactionProvider {

    /**
     * Passed to every request, which takes the merchant settings and provider mode from it.
     */
    private ProviderOptions providerOptions;
    /**
     * Passed to every request so it can resolve the backend base URL.
     */
    private EndpointProvider serviceFactory;
    /**
     * A single helper, created once, turns every backend DTO into SDK transaction objects.
     */
    private DTOConversionHelper conversionHelper;
    private DeviceInformation deviceInformation;

    public SydatraTxQueryProcessor(DeviceInformation deviceInformation, EndpointProvider serviceFactory, Provider provider, final ProviderOptions providerOptions) {
        super(provider);
        this.providerOptions = providerOptions;
        this.serviceFactory = serviceFactory;
        this.conversionHelper = new DTOConversionHelper();
        this.deviceInformation = deviceInformation;
    }

    @Override
    public void queryTransactions(final FilterParameters filterParameters,
                                  final boolean onlyIncludeOnline,
                                  final int skip,
                                  final int take,
                                  final Locale locale,
                                  final TransactionLookupListener callback) {
        Log.t("SydatraTxQueryProcessor", "queryTransactions");

        // skip and take are handed to the request unchanged, together with the filter, the
        // online-only flag and the locale.
        new TransactionListRequest(this.deviceInformation, serviceFactory, locale, providerOptions, filterParameters, onlyIncludeOnline, skip, take).request(new HttpServiceListener<BackendTransactionListResponseDTO>() {
            public void handleSuccess(BaseHttpService service, BackendTransactionListResponseDTO result) {
                // Both the data list and the embedded section are needed, because the conversion
                // merges them into Transaction objects.
                List<Transaction> transactions = conversionHelper.createTransactionListFromBackendTransactionListDTO(result.getData(), result.getEmbedded());
                // The callback gets back the exact filter, flag, skip and take it asked with,
                // alongside the converted list.
                callback.success(filterParameters, onlyIncludeOnline, skip, take, transactions);
            }

            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                // Reports the failure with the same query arguments, so success and failure
                // callbacks carry matching context.
                callback.failure(filterParameters, onlyIncludeOnline, skip, take, error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, BackendTransactionListResponseDTO backendTransactionListResponseDTO) {
                // The interface method only delegates; handleSuccess is not part of
                // HttpServiceListener and is reachable only through this call.
                handleSuccess(service, backendTransactionListResponseDTO);
            }

        });

    }

    @Override
    public void lookupTransaction(String transactionIdentifier, final String additionalRequestSignature, final Locale locale, final LookupListener callback) {
        Log.t("SydatraTxQueryProcessor", "lookupTransaction");

        // transactionIdentifier is captured by the anonymous listener. This needs it to be
        // effectively final, which holds because it is never reassigned.
        new TransactionDetailsRequest(deviceInformation, serviceFactory, providerOptions).requestWithAccessory(transactionIdentifier, additionalRequestSignature, locale, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            public void handleSuccess(BaseHttpService service, BackendTransactionInBodyServicesResponseDTO result) {
                // The transaction and the accessory capabilities are both built from one response,
                // using the same embedded section.
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(result.getData(), result.getEmbedded());
                AdditionalAccessoryCapabilities accessoryCapabilities = conversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(result.getEmbedded());
                // Reports the identifier the caller passed, not one read from the response.
                callback.success(transactionIdentifier, transaction, accessoryCapabilities);
            }

            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                // Only the identifier and error are reported. The signature and locale are not
                // echoed back.
                callback.failure(transactionIdentifier, error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, BackendTransactionInBodyServicesResponseDTO backendTransactionInBodyServicesResponseDTO) {
                handleSuccess(service, backendTransactionInBodyServicesResponseDTO);
            }

        });
    }

    @Override
    public void sendCustomerReceipt(String transactionIdentifier, String emailAddress, Locale locale, final CustomerReceiptListener callback) {
        Log.t("SydatraTxQueryProcessor", "sendCustomerReceiptForTransaction");

        // The request carries the email address and locale. The identifier is kept for the
        // callbacks.
        new SendReceiptRequest(deviceInformation, serviceFactory, providerOptions, transactionIdentifier, emailAddress, locale).send(new HttpServiceListener<BackendDataStatusResponseDTO>() {
            public void handleSuccess(BaseHttpService service, BackendDataStatusResponseDTO result) {
                // The status response is not inspected, so any successful HTTP result counts as
                // the receipt being sent.
                callback.success(transactionIdentifier);
            }

            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                // Any transport or backend error for the receipt reaches the caller here, tagged
                // with the transaction identifier.
                callback.failure(transactionIdentifier, error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, BackendDataStatusResponseDTO backendDataStatusResponseDTO) {
                handleSuccess(service, backendDataStatusResponseDTO);
            }

        });

    }
}
