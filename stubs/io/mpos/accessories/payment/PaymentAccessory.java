// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.payment.PaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.provider.WhitelistAccessory;
import java.util.Locale;

public interface PaymentAccessory extends Accessory {
    String displayText(DisplayHtmlData p0, GenericOperationSuccessFailureListener<Accessory,String[]> p1);
    Object getCardProcessingModule();
    Object getConnectionState();
    Object getDisplayModule();
    AbstractInteractionModule getInteractionModule();
    Locale getLocale();
    PaymentAccessoryFeatures getPaymentAccessoryFeatures();
    Object getSystemModule();
    WhitelistAccessory getWhitelistAccessory();
}
