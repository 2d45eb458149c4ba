// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processing.EndpointProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing;

import io.mpos.provider.ProviderMode;

public class EndpointProvider {
    public String getBaseURL(ProviderMode p0) {
        return null;
    }
}
