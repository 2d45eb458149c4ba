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
    public BaseAccessoryProvider(Provider p0) {
    }
    protected BaseAccessoryProvider() {
    }
    public void authenticateAccessory(PaymentAccessory p0, AuthenticationChallenge p1, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> p2) {
    }
    public void fetchAccessoryRequirements(PaymentAccessory p0, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> p1) {
    }
    public void getAccessoryData(PaymentAccessory p0, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> p1) {
    }
    public void getAccessoryKeys(PaymentAccessory p0, AccessoryKeysListener p1) {
    }
    public void getAccessoryList(PaymentAccessory p0, AccessoryListListener p1) {
    }
    public void getAccessoryRequirements(PaymentAccessory p0, AccessoryRequirementsListener p1) {
    }
    public void getWhitelist(GenericOperationSuccessFailureListener<BaseAccessoryProvider, Set<WhitelistAccessory>> p0) {
    }
    public void getWhitelistOptions(ConfigurationListener p0) {
    }
    public void loadAccessoryInfo(io.mpos.shared.accessories.payment.AbstractPaymentAccessory p0, AccessoryInfo p1, GenericOperationSuccessFailureListener<Void, Void> p2) {
    }
    /** The whitelist the accessory checks read: the provider's own getWhitelist. */
    public Object loadWhitelistAccessories(GenericOperationSuccessFailureListener<BaseAccessoryProvider,Set<WhitelistAccessory>> p0) {
        getWhitelist(p0);
        return null;
    }
    public Object provisionAccessory(PaymentAccessory p0, WhitelistResultListener p1) {
        return null;
    }
    public Object requestAuthenticationNonce(Object p0, GenericOperationSuccessFailureListener<PaymentAccessory,byte[]> p1) {
        return null;
    }
    public Object sendAuthenticationChallenge(Object p0, AuthenticationChallenge p1, GenericOperationSuccessFailureListener<PaymentAccessory,byte[]> p2) {
        return null;
    }
    public void sendKeys(Map<String, Object> p0, PaymentAccessory p1, AccessoryKeysListener p2) {
    }
    public void success(Set<WhitelistAccessory> p0, Object p1) {
    }
    public void verifyAccessory(PaymentAccessory p0, AuthenticationChallenge p1, GenericOperationSuccessFailureListener<Accessory, Void> p2) {
    }
    public Object verifyAuthenticationChallenge(Object p0, AuthenticationChallenge p1, GenericOperationSuccessFailureListener<Accessory,Void> p2) {
        return null;
    }
    public void whitelistAccessory(PaymentAccessory p0, WhitelistResultListener p1) {
    }
}
