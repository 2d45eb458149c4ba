// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.AuthenticationChallenge of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public class AuthenticationChallenge {
    private Object data;
    private Object ksn;
    public Object getData() {
        return data;
    }
    public Object getKsn() {
        return ksn;
    }
}
