// Stand-in for io.mpos.magstripe.listener.SignatureCallback of the card-payment SDK core (not in the sources): whether the
// customer's signature (or identity) was verified.
package io.mpos.magstripe.listener;

public interface SignatureCallback {
    void onResult(boolean verified);
}
