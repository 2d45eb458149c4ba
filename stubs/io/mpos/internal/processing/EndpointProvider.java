// Stand-in for io.mpos.internal.processing.EndpointProvider of the card-payment SDK core (not in the sources): the base URL of
// the card-payment server the backend services call. It is a setting ("payhouse.baseUrl", the payment-house stand-in on this
// machine), the same for the TEST and LIVE modes; MOCK mode calls no server.
package io.mpos.internal.processing;

import io.mpos.provider.ProviderMode;

public class EndpointProvider {
    public String getBaseURL(ProviderMode mode) {
        return System.getProperty("payhouse.baseUrl");
    }
}
