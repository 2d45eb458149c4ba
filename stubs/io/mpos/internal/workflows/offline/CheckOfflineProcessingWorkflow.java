// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.offline.CheckOfflineProcessingWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.offline;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.storage.ConfigurationStorage;

public class CheckOfflineProcessingWorkflow {
    public CheckOfflineProcessingWorkflow(OfflineConfiguration p0, ConfigurationStorage p1) {
    }
    protected CheckOfflineProcessingWorkflow() {
    }
    public void check(ResultCallback<Configuration> p0) {
    }
}
