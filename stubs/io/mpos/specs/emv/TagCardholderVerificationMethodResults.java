// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagCardholderVerificationMethodResults of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;


public enum TagCardholderVerificationMethodResults {
    TAG_BYTES;
}
