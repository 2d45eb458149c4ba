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
    public AbstractSecurityModule(PaymentAccessory accessory) {
    }
    protected AbstractSecurityModule() {
    }
    public void activateEncryption(AccessoryKeys keys, EncryptionActivateListener listener) {
    }
    public void completeAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener) {
    }
    public void getEncryptionStatus(EncryptionGetStatusListener listener) {
    }
    public void initializeEncryption(EncryptionInitializeListener listener) {
    }
    public void startAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener) {
    }
}
