// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.payment.PaymentFlowConfig of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.payment;

import io.mpos.core.storage.DataStorage;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import java.util.Locale;

public class PaymentFlowConfig {
    public PaymentFlowConfig(Object p0, DataStorage p1, Locale p2, MposOperations p3, BaseAccessoryProvider p4) {
    }
    protected PaymentFlowConfig() {
    }
}
