// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationIdentifier of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;


public enum TagApplicationIdentifier {
    TAG_BYTES;
}
