/*
 * Shows transaction progress on a payment accessory by turning localization prompts into display
 * calls through a PaymentWorkflowHelper, passing the transaction's formatted amount as the prompt
 * argument. Callers that don't care about the result get a shared listener that only logs.
 * reportAdditionalInfo walks an AdditionalInfo queue: it shows one entry, waits that entry's
 * display time after a successful show, then shows the next, and calls the empty listener once the
 * queue is empty. Contactless indicator and PIN information updates are passed straight on to the
 * helper and the text displayer.
 */
package io.mpos.accessories.displayupdate;

import bolts.Task;

import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.infoscreen.AdditionalInfo;
import io.mpos.accessories.displayupdate.infoscreen.InformationToDisplay;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.accessories.modules.listener.EmptySuccessListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.transactions.Transaction;

public class TransactionProgressReporter {

    private static final String TAG = "TransactionProgressReporter";
    /**
     * Shared listener for fire-and-forget reports; it only logs the outcome, so failures of such
     * reports reach no caller.
     */
    private static final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> ignoreResults;
    private PaymentTextDisplayer paymentTextDisplayer = new DefaultPaymentTextDisplayer();
    private PaymentWorkflowHelper paymentTextDisplayerHelper = new PaymentWorkflowHelperCommon();

    static {
        ignoreResults = new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError e) {
                Log.t(TAG, "failure");
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                Log.t(TAG, "success");
            }
        };
    }

    public void report(PaymentAccessory accessory, Transaction transaction, LocalizationPrompt localizationPrompt) {
        report(accessory, transaction, localizationPrompt, ignoreResults);
    }

    public void report(final PaymentAccessory accessory, final Transaction transaction, LocalizationPrompt localizationPrompt,
                       GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener) {
        // The single prompt argument is the formatted amount with currency, or an empty string
        // when there is no transaction, so prompts still receive one argument without a
        // transaction.
        String[] arguments = new String[]{
                transaction == null ? "" : new CurrencyWrapper(transaction.getCurrency()).formatAmountAndCurrency(transaction.getAmount())
        };
        paymentTextDisplayerHelper.showPrompt(accessory, listener, localizationPrompt, arguments);
    }

    public void reportAdditionalInfo(PaymentAccessory accessory, Transaction transaction, AdditionalInfo additionalInfo, EmptySuccessListener listener) {
        // Each shown entry is popped off additionalInfo, so the object is consumed; a null or
        // empty one calls the listener right away.
        if (additionalInfo != null && additionalInfo.hasNext()) {
            final InformationToDisplay info = additionalInfo.popNextInfo();
            report(accessory, transaction, info.getLocalizationPrompt(), new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                // Holds a reference to this anonymous listener so later entries are reported with
                // the same callback, which chains the loop through it.
                private GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> thisInstanceUsedInCallback = this;

                @Override
                public void onOperationFailure(Accessory callbackAccessory, MposError e) {
                    // A failed show doesn't stop the sequence: the next entry is shown at once,
                    // without waiting its display time.
                    continueAfterShowingInfo(additionalInfo, accessory);
                }

                @Override
                public void onOperationSuccess(Accessory callbackAccessory, LocalizationPrompt localizationPrompt) {
                    // keep the info on screen for its display time before moving on
                    Task
                            .delay(info.getDisplayTime())
                            .continueWith(task -> {
                                continueAfterShowingInfo(additionalInfo, accessory);
                                return null;
                            });
                }

                // Shows the next entry with this same listener, or signals completion when none
                // remain; for example, three entries give three shows and then one
                // onOperationSuccess call.
                private void continueAfterShowingInfo(AdditionalInfo additionalInfo, PaymentAccessory accessory) {
                    if (additionalInfo.hasNext()) {
                        InformationToDisplay info = additionalInfo.popNextInfo();
                        TransactionProgressReporter.this.report(accessory, transaction, info.getLocalizationPrompt(), thisInstanceUsedInCallback);
                    }
                    else {
                        listener.onOperationSuccess();
                    }
                }
            });
        }
        else {
            listener.onOperationSuccess();
        }
    }

    /**
     * Forwarded to the workflow helper without a listener, so the outcome isn't reported back to
     * the caller.
     */
    public void reportContactlessIndicatorState(PaymentAccessory accessory, ContactlessIndicatorState contactlessIndicatorState) {
        paymentTextDisplayerHelper.displayContactlessIndicator(accessory, contactlessIndicatorState);
    }

    public void reportPinInformation(PaymentAccessory accessory, DefaultPinInformation pinInformation) {
        paymentTextDisplayer.displayPinInformation(accessory, pinInformation);
    }
}
