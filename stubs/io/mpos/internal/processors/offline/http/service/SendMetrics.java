// Stand-in for io.mpos.internal.processors.offline.http.service.SendMetrics of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;

public class SendMetrics {
    public SendMetrics(Object metricsStore, ResultCallback<Void> callback) {
    }
    protected SendMetrics() {
    }
    public Object execute() {
        return null;
    }
}
