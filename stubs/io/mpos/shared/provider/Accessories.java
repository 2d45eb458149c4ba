// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.Accessories of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;


public class Accessories {
    public void clear() {
    }
}
