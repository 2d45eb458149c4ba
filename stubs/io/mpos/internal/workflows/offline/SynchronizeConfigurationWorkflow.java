// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.offline.SynchronizeConfigurationWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.offline;

import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import java.util.Locale;

public class SynchronizeConfigurationWorkflow {
    public SynchronizeConfigurationWorkflow(OfflineConfiguration p0, Object p1, Locale p2, Object p3, AccessoryProcessor p4) {
    }
    protected SynchronizeConfigurationWorkflow() {
    }
    public Object synchronize(Object p0) {
        return null;
    }
}
