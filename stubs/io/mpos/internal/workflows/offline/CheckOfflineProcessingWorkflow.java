// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.offline.CheckOfflineProcessingWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.offline;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

public class CheckOfflineProcessingWorkflow {
    public CheckOfflineProcessingWorkflow(OfflineConfiguration p0, Object p1) {
    }
    protected CheckOfflineProcessingWorkflow() {
    }
    public void check(Object p0) {
    }
}
