// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.offline.OfflineModuleStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.offline;


public enum OfflineModuleStatus {
    ENABLED, DISABLED;
}
