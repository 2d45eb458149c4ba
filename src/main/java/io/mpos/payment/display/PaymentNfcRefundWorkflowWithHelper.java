package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

/**
 * Adds no behavior of its own. Every argument is passed unchanged to
 * PaymentQuickChipIccChargeWorkflow, so it runs that workflow and not PaymentNfcRefundWorkflow.
 */
public class PaymentNfcRefundWorkflowWithHelper extends PaymentQuickChipIccChargeWorkflow {
    public PaymentNfcRefundWorkflowWithHelper(MposOperations mposOperations,
                                              Configuration configuration,
                                              Locale locale,
                                              DefaultTransaction transaction,
                                              WorkflowContext workflowContext,
                                              AbstractImageHelper imageHelper,
                                              PaymentTextDisplayer textDisplayer,
                                              Profiler profiler) {
        super(mposOperations, configuration, locale, transaction, workflowContext, imageHelper, textDisplayer, profiler);
    }
}
