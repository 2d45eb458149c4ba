// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.AbstractSecurityModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

public class AbstractSecurityModule {
    public Accessory mAccessory;
    public AbstractSecurityModule(PaymentAccessory p0) {
    }
    protected AbstractSecurityModule() {
    }
    public void activateEncryption(AccessoryKeys p0, EncryptionActivateListener p1) {
    }
    public void completeAuthenticationChallenge(byte[] p0, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> p1) {
    }
    public void getEncryptionStatus(EncryptionGetStatusListener p0) {
    }
    public void initializeEncryption(EncryptionInitializeListener p0) {
    }
    public void startAuthenticationChallenge(byte[] p0, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> p1) {
    }
}
