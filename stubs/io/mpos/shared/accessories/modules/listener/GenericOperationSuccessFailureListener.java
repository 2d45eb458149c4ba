// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.shared.events.accessorycomponent.AccessoryBatteryStateChangedBusEvent;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.util.Locale;

public class GenericOperationSuccessFailureListener<T, U> {
    private String code;
    private Locale locale;
    public void displayIdleScreenAfterTimeout() {
    }
    public Object displayPrompt(Object p0, GenericOperationSuccessFailureListener<Accessory,LocalizationPrompt> p1, LocalizationPrompt p2, Type p3) {
        return null;
    }
    public Object displayPromptWithType(Object p0, GenericOperationSuccessFailureListener p1, LocalizationPrompt p2, Type p3, String p4) {
        return null;
    }
    public String displayText(String[] p0, GenericOperationSuccessFailureListener p1) {
        return null;
    }
    public String getCode() {
        return code;
    }
    public Locale getLocale() {
        return locale;
    }
    public void onOperationFailure(T p0, MposError p1) {
    }
    public void onOperationSuccess(T p0, U p1) {
    }
    public void post(AccessoryBatteryStateChangedBusEvent p0) {
    }
    public void removeTransactionVoidingListener(AbortTransactionListener p0) {
    }
}
