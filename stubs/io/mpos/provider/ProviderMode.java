// GENERATED-STANDIN
// Stand-in for io.mpos.provider.ProviderMode of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider;


public enum ProviderMode {
    UNKNOWN, MOCK, LIVE, TEST;
}
