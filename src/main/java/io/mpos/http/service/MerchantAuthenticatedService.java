/*
 * Adds merchant credentials to the request headers. The merchant identifier and secret key are
 * read once from the provider options at construction. getHeaderFields then extends the parent's
 * header map with an Authorization entry.
 */
package io.mpos.http.service;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;

import java.util.Map;

public abstract class MerchantAuthenticatedService extends BackendService {

    private String mMerchantIdentifier;
    private String mMerchantSecretKey;

    public MerchantAuthenticatedService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions.getProviderMode());
        this.mMerchantIdentifier = providerOptions.getMerchantIdentifier();
        this.mMerchantSecretKey = providerOptions.getMerchantSecretKey();
    }

    @Override
    protected Map<String, String> getHeaderFields() {
        Map<String, String> headers = super.getHeaderFields();
        // For example, identifier m1 and key k1 give "sydatra-merchantIdentifier
        // merchantIdentifier=m1,merchantSecretKey=k1". Any existing Authorization entry from the
        // parent is overwritten.
        headers.put("Authorization", "sydatra-merchantIdentifier merchantIdentifier=" + mMerchantIdentifier + "," + "merchantSecretKey=" + mMerchantSecretKey);
        return headers;
    }

    public String getMerchantIdentifier() {
        return mMerchantIdentifier;
    }

}
