// Stand-in for io.mpos.payment.display.IccChargeWorkflow of the card-payment SDK core (not in the sources): the chip card charge. The card
// starts the EMV transaction; when it asks for online authorization the backend executes the charge and the card completes it with the
// host's answer; an approval goes on to signature, identification and finalization, a decline is voided.
package io.mpos.payment.display;

import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import java.util.Locale;

public class IccChargeWorkflow extends AbstractPaymentWorkflow {
    public IccChargeWorkflow(MposOperations operations, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext, AbstractImageHelper imageHelper, Profiler profiler) {
        super(operations, configuration, locale, transaction, workflowContext, imageHelper, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
    }

    @Override
    protected void internalStart() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        WhitelistAccessory whitelistAccessory = accessory.getWhitelistAccessory();
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        accessory.getCardProcessingModule().startTransaction(transaction, pinBypassAllowed(), getAidEvaluator(), new CardProcessingStartTransactionListener() {
            @Override
            public void failure(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, AbstractCardProcessingModule.CancelReason cancelReason) {
                handleCancelReason(cancelReason);
            }

            @Override
            public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                handleEmvError(emvErrorType, fallbackStatus);
            }

            @Override
            public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                return getConfiguration().getProcessingOptionsContainer().isSchemeAllowed(defaultTransaction.getPaymentDetails().getScheme(), defaultTransaction.getPaymentDetails().getSource());
            }

            @Override
            public void identified(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                returnFallback(io.mpos.cardworkflow.DetectCardState.CARD_NOT_SUPPORTED);
            }

            @Override
            public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE);
                step3_1_execute();
            }

            @Override
            public void approved(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                step4_signature();
            }

            @Override
            public void declined(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                voidTransaction();
            }
        }, whitelistAccessory != null ? whitelistAccessory.getTransactionCounter() : null, getBehaviors());
    }
}
