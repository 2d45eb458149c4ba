// GENERATED-STANDIN
// Stand-in for io.mpos.internal.aid.AidConstraints of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.aid;


public class AidConstraints {
}
