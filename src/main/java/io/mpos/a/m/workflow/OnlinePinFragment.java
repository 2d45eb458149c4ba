/*
 * Asks the accessory's card processing module for a PIN and stores the returned PIN and MAC data,
 * with their KSN values, as hex strings. The data goes to the magstripe or the ICC section of the
 * payment details. Outcomes map onto the step's callbacks: success after the data is stored,
 * cancel for both a cancel and a timeout, failure for errors, and a bypass callback when PIN entry
 * is bypassed.
 */
package io.mpos.a.m.workflow;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.transactions.TransactionState;

public class OnlinePinFragment extends AbstractWorkflowStep {

    /**
     * Forwarded unchanged to requestPIN.
     */
    private boolean pinRequired;
    /**
     * Selects where the PIN data is written: magstripe information when true, ICC information when
     * false. The four-argument constructor sets it to true.
     */
    private boolean isMagstripe;

    public OnlinePinFragment(final DefaultTransaction transaction, final AbstractPaymentWorkflow workflow, final boolean pinRequired, final WorkflowFragmentListener listener) {
        this(transaction, workflow, pinRequired, true, listener);
    }

    public OnlinePinFragment(final DefaultTransaction transaction, final AbstractPaymentWorkflow workflow, final boolean pinRequired, boolean isMagstripe, final WorkflowFragmentListener listener) {
        super(transaction, workflow, listener);
        this.pinRequired = pinRequired;
        this.isMagstripe = isMagstripe;
    }

    private void requestOnlinePin() {
        Log.t("OnlinePinFragment", "requesting pin...");
        // Published before the accessory is asked, so listeners see AWAITING_PIN while entry is in
        // progress.
        transaction.propagateStateChange(TransactionState.AWAITING_PIN);
        transaction.getAccessory().getCardProcessingModule().requestPIN(transaction, pinRequired, new CardProcessingRequestPINListener() {
            @Override
            public void bypass(PaymentAccessory accessory, DefaultTransaction transaction) {
                continueWithBypass();
            }

            @Override
            public void cancel(PaymentAccessory accessory, DefaultTransaction transaction) {
                notifyCancel();
            }

            @Override
            public void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error) {
                notifyFailure(error);
            }

            @Override
            public void success(PaymentAccessory accessory, DefaultTransaction transaction, byte[] pinData, byte[] pinKsnData, byte[] macData, byte[] macKsnData) {
                Log.t("OnlinePinFragment", "having a pin, ksn=" + ByteHelper.toHexShortString(pinKsnData));
                // The magstripe branch always writes all four values. The ICC branch skips MAC
                // data and MAC KSN when the accessory returns null for them.
                if (isMagstripe) {
                    PaymentDetailsMagstripeWrapper wrapper = new PaymentDetailsMagstripeWrapper(transaction.getPaymentDetails());
                    MagstripeInformation information = wrapper.getMagstripeInformation();
                    information.setPinData(ByteHelper.toHexShortString(pinData));
                    information.setPinKSN(ByteHelper.toHexShortString(pinKsnData));
                    information.setMacData(ByteHelper.toHexShortString(macData));
                    information.setMacKSN(ByteHelper.toHexShortString(macKsnData));
                } else {
                    PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());
                    IccInformation information = wrapper.getIccInformation();
                    information.setPinData(ByteHelper.toHexShortString(pinData));
                    information.setPinKSN(ByteHelper.toHexShortString(pinKsnData));
                    if (macData != null) {
                        information.setMacData(ByteHelper.toHexShortString(macData));
                    }
                    if (macKsnData != null) {
                        information.setMacKSN(ByteHelper.toHexShortString(macKsnData));
                    }
                }
                notifySuccess();
            }

            @Override
            public void timeout(PaymentAccessory accessory, DefaultTransaction transaction) {
                notifyCancel();
            }
        });
    }

    /**
     * Ignored after an abort or when no callback is registered.
     */
    private void continueWithBypass() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.bypass();
        }
    }

    @Override
    public void start() {
        requestOnlinePin();
    }
}
