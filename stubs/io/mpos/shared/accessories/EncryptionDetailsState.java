// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.EncryptionDetailsState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public enum EncryptionDetailsState {
    NOT_AVAILABLE, READY;
}
