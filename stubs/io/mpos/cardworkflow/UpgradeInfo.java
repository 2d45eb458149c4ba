// GENERATED-STANDIN
// Stand-in for io.mpos.cardworkflow.UpgradeInfo of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.cardworkflow;


public enum UpgradeInfo {
    CONTACTLESS;
}
