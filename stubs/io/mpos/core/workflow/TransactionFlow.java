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
    void abort(AbortListener listener);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void continueWithAction(TransactionAction action, TransactionActionResponse response);
    default String getCode() {
        return null;
    }
    default AccessoryConnectionState getConnectionState() {
        return null;
    }
    default void post(TransactionStateChangedBusEvent event) {
    }
    void requestAction(TransactionAction action, TransactionActionSupport support);
    default void resetModules() {
    }
    default void setCode(TransactionStatusDetailsCodes code) {
    }
    void start(TransactionEventListener listener);
}
