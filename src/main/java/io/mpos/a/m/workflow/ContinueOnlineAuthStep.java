/*
 * Tells the accessory's card processing module to continue the card transaction, passing whether
 * online authorization took place, and reports the module's answer as the step's outcome. start
 * begins an on-device processing measurement. Both callbacks end that measurement, using the
 * transaction the module returned, before notifying. As a result, the measurement closes even when
 * an ABORT flow suppresses the notification.
 */
package io.mpos.a.m.workflow;

import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class ContinueOnlineAuthStep extends AbstractWorkflowStep {

    /**
     * Fixed at construction and passed unchanged to the card module.
     */
    private boolean onlineAuthorization;

    public ContinueOnlineAuthStep(DefaultTransaction transaction,
                                  AbstractPaymentWorkflow context,
                                  boolean onlineAuthorization,
                                  WorkflowFragmentListener callback) {
        super(transaction, context, callback);
        this.onlineAuthorization = onlineAuthorization;
    }

    private void continueWithOnlineAuth() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        transaction.getAccessory().getCardProcessingModule()
                .continueTransactionWithOnlineAuthorization(transaction, onlineAuthorization, new CardProcessingContinueTransactionListener() {
            @Override
            public void success(PaymentAccessory accessory, Transaction transaction) {
                // Ends the measurement with the module's transaction, not the held one.
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth", transaction);
                notifySuccess();
            }

            @Override
            public void failure(PaymentAccessory accessory, Transaction transaction, MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                notifyFailure(error);
            }
        });
    }

    @Override
    public void start() {
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        continueWithOnlineAuth();
    }
}
