// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.accessory.ConfigurationItem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.accessory;


public class ConfigurationItem {
    public ConfigurationItem(String p0, String p1, String p2, String p3) {
    }
    protected ConfigurationItem() {
    }
}
