// Stand-in for io.mpos.internal.processing.BaseAccessoryProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessory.update.AccessoryInfo;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.AccessoryKeysListener;
import io.mpos.provider.callbacks.AccessoryListListener;
import io.mpos.provider.callbacks.AccessoryRequirementsListener;
import io.mpos.provider.callbacks.ConfigurationListener;
import io.mpos.provider.callbacks.WhitelistResultListener;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseAccessoryProvider {
    public BaseAccessoryProvider(Provider provider) {
    }
    protected BaseAccessoryProvider() {
    }
    public void authenticateAccessory(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
    }
    public void fetchAccessoryRequirements(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> listener) {
    }
    public void getAccessoryData(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
    }
    public void getAccessoryKeys(PaymentAccessory accessory, AccessoryKeysListener listener) {
    }
    public void getAccessoryList(PaymentAccessory accessory, AccessoryListListener listener) {
    }
    public void getAccessoryRequirements(PaymentAccessory accessory, AccessoryRequirementsListener listener) {
    }
    public void getWhitelist(GenericOperationSuccessFailureListener<BaseAccessoryProvider, Set<WhitelistAccessory>> listener) {
    }
    public void getWhitelistOptions(ConfigurationListener listener) {
    }
    public void loadAccessoryInfo(io.mpos.shared.accessories.payment.AbstractPaymentAccessory accessory, AccessoryInfo accessoryInfo, GenericOperationSuccessFailureListener<Void, Void> listener) {
    }
    /** The whitelist the accessory checks read: the provider's own getWhitelist. */
    public Object loadWhitelistAccessories(GenericOperationSuccessFailureListener<BaseAccessoryProvider,Set<WhitelistAccessory>> listener) {
        getWhitelist(listener);
        return null;
    }
    public Object provisionAccessory(PaymentAccessory accessory, WhitelistResultListener listener) {
        return null;
    }
    public Object requestAuthenticationNonce(Object accessory, GenericOperationSuccessFailureListener<PaymentAccessory,byte[]> listener) {
        return null;
    }
    public Object sendAuthenticationChallenge(Object accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<PaymentAccessory,byte[]> listener) {
        return null;
    }
    public void sendKeys(Map<String, Object> keys, PaymentAccessory accessory, AccessoryKeysListener listener) {
    }
    public void success(Set<WhitelistAccessory> whitelist, Object result) {
    }
    public void verifyAccessory(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<Accessory, Void> listener) {
    }
    public Object verifyAuthenticationChallenge(Object accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<Accessory,Void> listener) {
        return null;
    }
    public void whitelistAccessory(PaymentAccessory accessory, WhitelistResultListener listener) {
    }
}
