// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.ConfirmationKey of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public enum ConfirmationKey {
    OK, CANCEL, BACK, NUMERIC;
}
