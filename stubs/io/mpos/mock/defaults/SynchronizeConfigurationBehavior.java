// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.SynchronizeConfigurationBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum SynchronizeConfigurationBehavior {
    SUCCESS;
}
