// GENERATED-STANDIN
// Stand-in for io.mpos.android.internal.OperatingSystem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;


public enum OperatingSystem {
    ANDROID;
}
