// GENERATED-STANDIN
// Stand-in for io.mpos.core.services.backend.common.metrics.keys.MetricsKeyProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.services.backend.common.metrics.keys;


public class MetricsKeyProvider {
    private String key;
    public String getKey() {
        return key;
    }
}
