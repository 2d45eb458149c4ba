/*
 * Mock security module that reports success for every encryption and authentication step.
 * activateEncryption also removes SECURITY from the mock configuration's pending update
 * requirements and reports asynchronously. The other methods call their listener synchronously on
 * the caller's thread. Encryption details come from the accessory, which must be an
 * AbstractPaymentAccessory for the casts to succeed.
 */
package io.mpos.mockpayment.accessory;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import java.util.Collections;

public class MockSecurityModule extends AbstractSecurityModule {

    public MockSecurityModule(PaymentAccessory accessory) {
        super(accessory);
    }

    @Override
    public void activateEncryption(AccessoryKeys keys, EncryptionActivateListener listener) {

        // mark as updated
        MockConfigurationProvider.getConfiguration().getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.SECURITY);

        // The requirement is removed before the task starts, so it is already gone by the time the
        // listener hears of success.
        Task.callInBackground(() -> notifyEncryptionActivated(listener));
    }

    /**
     * The cast depends on the constructor's accessory being an AbstractPaymentAccessory; otherwise
     * the ClassCastException fails the background task instead of reaching the caller.
     */
    private Object notifyEncryptionActivated(EncryptionActivateListener listener) throws Exception {

        // simulating a successful security keys update
        listener.success(mAccessory, ((AbstractPaymentAccessory) mAccessory).getEncryptionDetails(), false);
        return null;
    }

    @Override
    public void completeAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> genericOperationSuccessFailureListener) {
        // The input bytes are ignored and a freshly constructed challenge is returned;
        // startAuthenticationChallenge behaves the same way.
        genericOperationSuccessFailureListener.onOperationSuccess(mAccessory, new AuthenticationChallenge());
    }

    @Override
    public void getEncryptionStatus(EncryptionGetStatusListener listener) {
        listener.success(mAccessory, ((AbstractPaymentAccessory)mAccessory).getEncryptionDetails());
    }

    @Override
    public void initializeEncryption(EncryptionInitializeListener listener) {
        // An empty map means no key data is returned from initialization.
        listener.success(mAccessory, Collections.emptyMap());
    }

    @Override
    public void startAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> genericOperationSuccessFailureListener) {
        genericOperationSuccessFailureListener.onOperationSuccess(mAccessory, new AuthenticationChallenge());
    }
}
