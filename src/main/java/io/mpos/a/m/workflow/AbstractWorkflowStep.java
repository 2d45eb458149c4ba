/*
 * Shared base for the workflow steps: holds the transaction, the owning payment workflow and the
 * listener that receives the step's outcome, and turns each outcome into one listener call. Every
 * notify method and updateIdleScreen first checks the inherited currentFlowControl and does
 * nothing once it is ABORT, so a step that keeps running after an abort reports nothing. A null
 * callback is tolerated, and outcomes are then dropped. The processor, configuration and locale
 * are not stored here but read from the workflow context on each call.
 */
package io.mpos.a.m.workflow;

import io.mpos.internal.processing.MposOperations;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.errors.MposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import java.util.Locale;

public abstract class AbstractWorkflowStep extends WorkflowState {

    /**
     * Taken once per step from the shared Profiler instance; subclasses open and close
     * measurements through getProfiler.
     */
    private final Profiler profiler = Profiler.getInstance();
    protected DefaultTransaction transaction;
    protected WorkflowFragmentListener callback;
    private final AbstractPaymentWorkflow context;

    public AbstractWorkflowStep(DefaultTransaction transaction,
                                AbstractPaymentWorkflow context,
                                WorkflowFragmentListener callback) {
        this.transaction = transaction;
        this.context = context;
        this.callback = callback;
    }

    protected void notifyFailure(MposError mposError) {
        // Same guard as in the other notify methods: after an ABORT flow, no outcome reaches the
        // listener.
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.failure(mposError);
        }
    }

    public void notifyReplaced(DefaultTransaction oldTransaction, DefaultTransaction newTransaction) {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.replaced(oldTransaction, newTransaction);
        }
    }

    @Override
    public void onAction(TransactionAction action, TransactionActionResponse response) {
        // Ignore actions per default
    }

    protected void notifySuccess() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.success();
        }
    }

    protected void notifyCancel() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.cancel();
        }
    }

    public void updateIdleScreen() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        // With a card still inserted, the idle screen is deferred until the card is removed. With
        // no card, that trigger is turned off and the display module is told to show the idle
        // screen after its timeout.
        if (transaction.getAccessory().isCardPresent()) {
            Log.t("AbstractPaymentWorkflowFragment", "setting idle screen timer to fire after removal");
            transaction.getAccessory().showIdleScreenTimerAfterCardRemoval(true);
        } else {
            Log.t("AbstractPaymentWorkflowFragment", "setting idle screen timer to fire now!");
            transaction.getAccessory().showIdleScreenTimerAfterCardRemoval(false);
            transaction.getAccessory().getDisplayModule().displayIdleScreenAfterTimeout();
        }
    }

    public void notifyApproved() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.approved();
        }
    }

    public void notifyDeclined() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.decline();
        }
    }

    public void notifyPending() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.pending();
        }
    }

    protected Profiler getProfiler() {
        return profiler;
    }

    /**
     * True only if the configured accessory behaviors contain QUICK_CHIP; the configuration is
     * read from the context on every call.
     */
    protected boolean isQuickChipEnabled() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.QUICK_CHIP);
    }

    protected AbstractPaymentWorkflow getContext() {
        return context;
    }

    /**
     * Delegates to the context each time, so a step uses whatever processor the workflow returns
     * at that moment.
     */
    protected MposOperations getTransactionProcessor() {
        return context.getTransactionProcessor();
    }

    protected Configuration getConfiguration() {
        return context.getConfiguration();
    }

    protected Locale getLocale() {
        return context.getLocale();
    }
}
