// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.AuthenticationChallenge of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public class AuthenticationChallenge {
    public Object getData() {
        return null;
    }
    public Object getKsn() {
        return null;
    }
}
