// GENERATED-STANDIN
// Stand-in for io.mpos.core.workflow.TransactionFlow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.workflow;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.core.workflows.PaymentFlow;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.payment.display.TransactionEventListener;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.helper.Profiler;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public interface TransactionFlow extends PaymentFlow {
    void abort(AbortListener p0);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void continueWithAction(TransactionAction p0, TransactionActionResponse p1);
    default String getCode() {
        return null;
    }
    default AccessoryConnectionState getConnectionState() {
        return null;
    }
    default void post(TransactionStateChangedBusEvent p0) {
    }
    void requestAction(TransactionAction p0, TransactionActionSupport p1);
    default void resetModules() {
    }
    default void setCode(TransactionStatusDetailsCodes p0) {
    }
    void start(TransactionEventListener p0);
}
