/*
 * Lists a merchant's transactions page by page as a BackendTransactionListResponseDTO. The
 * constructor assembles the whole endpoint from offset, limit, an optional custom identifier and,
 * when receipts are requested, the receipt options. request only stores the listener and issues
 * the GET.
 */
package io.mpos.backend.transactions;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionListResponseDTO;
import io.mpos.transactionprovider.FilterParameters;

import java.util.Locale;

import okhttp3.HttpUrl;

public final class TransactionListRequest extends MerchantAuthenticatedService {

    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * builder already exists when the body needs it.
     */
    private ReceiptOptionsBuilder optionsBuilder = new ReceiptOptionsBuilder(this.getObjectMapper());

    public TransactionListRequest(
            DeviceInformation deviceInformation, EndpointProvider endpointProvider,
            Locale receiptLocale, ProviderOptions providerOptions,
            FilterParameters params, boolean loadReceipts, int offset, int limit) {

        super(deviceInformation, endpointProvider, providerOptions);

        // The builder is only used to produce a properly encoded query string
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme("http")
                .host("localhost");
        builder.addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(limit));
        // params must not be null; a null custom identifier just leaves that parameter out.
        if (params.getCustomIdentifier() != null) {
            builder.addQueryParameter("customIdentifier", params.getCustomIdentifier());
        }
        // Only the query part is kept; the placeholder scheme and host are dropped. encodedQuery() has no
        // leading '?', so one is added below.
        String urlString = builder.build().encodedQuery();
        // With offset 0, limit 20, no custom identifier and loadReceipts false, the endpoint ends
        // in transactions?offset=0&limit=20. With loadReceipts true, the receipt options follow
        // after an ampersand, and receiptLocale is read only in that case.
        String endPoint = loadReceipts ? urlString + "&" + optionsBuilder.buildOptionsFor(receiptLocale) : urlString;
        this.setEndPoint("merchants/" + providerOptions.getMerchantIdentifier() + "/transactions" + "?" + endPoint);
    }

    public void request(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.getJson(createServiceUrl(), BackendTransactionListResponseDTO.class);
    }

}
