package io.mpos.payment.display;

import io.mpos.card.processing.ActiveInterfaceFilter;
import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

/**
 * Adds no behavior of its own. It runs PaymentNfcRefundWorkflow with the same helpers that
 * ProviderHelper gives it. The image helper and text displayer are not used: the refund workflow
 * takes no image helper and shows its prompts through NfcRefundPaymentTextDisplayer.
 */
public class PaymentNfcRefundWorkflowWithHelper extends PaymentNfcRefundWorkflow {
    public PaymentNfcRefundWorkflowWithHelper(MposOperations mposOperations,
                                              Configuration configuration,
                                              Locale locale,
                                              DefaultTransaction transaction,
                                              WorkflowContext workflowContext,
                                              AbstractImageHelper imageHelper,
                                              PaymentTextDisplayer textDisplayer,
                                              Profiler profiler) {
        super(mposOperations, configuration, locale, transaction, workflowContext, IccPaymentHelper::fillReceiptDetailsFromIcc, ActiveInterfaceFilter::filterActiveInterfaces, PaymentDetailsCustomerVerificationHelper::getCustomerVerificationDetailed, new NfcRefundPaymentTextDisplayer(), PaymentDetailsIccWrapper::new, profiler);
    }
}
