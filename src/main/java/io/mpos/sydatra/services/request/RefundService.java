/*
 * Requests a refund of an earlier transaction through a POST whose body is a flat map of optional
 * values. refund stores the listener and the API version the caller passes. It builds the endpoint
 * from the referenced transaction identifier and the locale's receipt options, then fills the body
 * map only with the values that are set before posting. getApiVersion returns the version stored
 * by the latest refund call.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RefundService extends MerchantAuthenticatedService {

    /**
     * Set by each refund call and read back by getApiVersion; null until refund has run once.
     */
    private String apiVersion;

    public RefundService(DeviceInformation deviceInformation,
                         EndpointProvider endpointProvider,
                         ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions);
    }

    public void refund(TransactionParameters transactionParameters, Locale locale, String apiVersion,
                       HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.apiVersion = apiVersion;
        // An empty map is posted when none of the optional values below is set.
        Map<String, String> additionalParameters = new HashMap<>();

        ReceiptOptionsBuilder queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());

        // For referenced transaction T1 the endpoint is transactions/T1/refunds? followed by the
        // locale's receipt options.
        this.setEndPoint("transactions/" + transactionParameters.getReferencedTransactionIdentifier() + "/refunds?" + queryBuilder.buildOptionsFor(locale));

        // Amount and currency go in together or not at all; an amount with no currency, or a
        // currency with no amount, sends neither.
        if (transactionParameters.getAmount() != null && transactionParameters.getCurrency() != null) {
            additionalParameters.put("amount", transactionParameters.getAmount().toPlainString());
            // The currency is sent as its ISO code through CurrencyWrapper instead of as the raw
            // currency value.
            additionalParameters.put("currency", new CurrencyWrapper(transactionParameters.getCurrency()).getIsoCode());
        }

        if (transactionParameters.getCustomIdentifier() != null) {
            additionalParameters.put("customIdentifier", transactionParameters.getCustomIdentifier());
        }

        if (transactionParameters.getSubject() != null) {
            additionalParameters.put("subject", transactionParameters.getSubject());
        }

        this.postJson(createServiceUrl(), additionalParameters, BackendTransactionInBodyServicesResponseDTO.class);
    }

    /**
     * Returns the caller-supplied version, so each refund can target a different API version on
     * the same instance.
     */
    @Override
    protected String getApiVersion() {
        return apiVersion;
    }
}
