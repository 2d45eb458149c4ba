/*
 * Builds the query-string fragment that asks the backend to include merchant and customer receipts
 * in a response. buildOptionsFor resolves the requested locale, a fallback taken from the JVM
 * default locale and the JVM default time zone. It serializes these with Jackson into a
 * ReceiptParams JSON string, URL-encodes that string, and appends the same encoded text after both
 * receipt field names.
 */
package io.mpos.backend.accessories;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.sydatra.services.response.dto.util.ReceiptParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

public class ReceiptOptionsBuilder {
    private ObjectMapper objectMapper;

    public ReceiptOptionsBuilder(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * Only the JSON parameters are URL-encoded; the field names and their brackets are inserted
     * literally.
     */
    private String buildEncodedOptions(String locale, String localeFallbackLanguage, String timeZoneId) {
        try {
            String serializedParams = URLEncoder.encode(serializeReceiptParams(locale, localeFallbackLanguage, timeZoneId), "UTF-8");
            return String.format("fields[]=merchantReceipt%s&fields[]=customerReceipt%s", serializedParams, serializedParams);
        } catch (UnsupportedEncodingException e) {
            // On this failure a warning is logged and an empty string replaces the whole fragment.
            Log.w("ReceiptOptionsBuilder", "Cannot build receipt options", e);
            return "";
        }
    }

    private String serializeReceiptParams(String locale, String localeFallbackLanguage, String timeZoneId) {
        try {
            ReceiptParams receiptParams = new ReceiptParams(locale, localeFallbackLanguage, timeZoneId);
            return objectMapper.writeValueAsString(receiptParams);
        } catch (JsonProcessingException e) {
            // A serialization failure returns an empty string, which buildEncodedOptions still
            // encodes and wraps with the two field names.
            Log.w("ReceiptOptionsBuilder", "Cannot build receipt options", e);
            return "";
        }
    }

    public String buildOptionsFor(Locale locale) {
        String timeZoneId = TimeZone.getDefault().getID();
        Locale localeWithFallback = LocalizationServer.checkAndAssignLocaleWithFallbackToLanguage(locale);
        String localeString = LocalizationServer.getInApiFormat(localeWithFallback);
        // The fallback language comes from the JVM default locale, not from the locale passed in.
        String fallbackLocaleString = LocalizationServer.getInApiFormat(Locale.getDefault());
        return buildEncodedOptions(localeString, fallbackLocaleString, timeZoneId);
    }
}
