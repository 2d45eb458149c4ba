/*
 * Prepares a merchant-authenticated POST that asks the backend to send a transaction's receipt to
 * a recipient. The constructor fixes the endpoint from the transaction ID, the receipt locale and
 * the JVM default time zone, and builds the JSON payload from the recipient. send then stores the
 * listener and posts that payload, expecting a BackendDataStatusResponseDTO.
 */
package io.mpos.backend.transactions;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendSendReceiptServicePayloadDTO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

public class SendReceiptRequest extends MerchantAuthenticatedService {

    BackendSendReceiptServicePayloadDTO receiptPayload;
    String transactionId;
    String recipient;

    public SendReceiptRequest(
            DeviceInformation deviceInformation,
            EndpointProvider endpointProvider,
            ProviderOptions providerOptions,
            String transactionId,
            String recipient,
            Locale locale) {

        super(deviceInformation, endpointProvider, providerOptions);
        final String timezoneAId = TimeZone.getDefault().getID();
        // transactionId must be assigned before buildEndPoint runs, because that method reads the
        // field rather than a parameter.
        this.transactionId = transactionId;
        this.recipient = recipient;
        this.endPoint = buildEndPoint(locale, timezoneAId);
        this.receiptPayload = new BackendSendReceiptServicePayloadDTO(recipient);
    }

    private String buildEndPoint(Locale locale, String timezoneAId) {

        String localeString;
        String encodedTimezone;

        try {
            localeString = LocalizationServer.getInApiFormat(locale);
            encodedTimezone = URLEncoder.encode(timezoneAId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Without UTF-8 support the endpoint becomes null.
            return null;
        }

        // The locale string appears both as a path segment and as the region parameter. Only the
        // time zone is encoded, so Europe/Berlin becomes Europe%2FBerlin.
        return "transactions/" + transactionId + "/receipts/" + localeString + "?timezone=" + encodedTimezone + "&region=" + localeString;
    }

    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.postJson(createServiceUrl(), receiptPayload, BackendDataStatusResponseDTO.class);
    }
}
