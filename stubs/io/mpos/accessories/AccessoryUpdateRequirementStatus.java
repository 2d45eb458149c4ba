// Stand-in for io.mpos.accessories.AccessoryUpdateRequirementStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public enum AccessoryUpdateRequirementStatus {
    UPDATE_AVAILABLE_AND_REQUIRED, UPDATE_AVAILABLE_BUT_IN_GRACE_PERIOD, NO_UPDATE_AVAILABLE;
}
