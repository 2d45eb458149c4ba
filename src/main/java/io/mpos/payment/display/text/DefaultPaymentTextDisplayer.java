/*
 * Implements the payment prompts by delegating to a PaymentWorkflowHelper backend, which shows a
 * localized prompt on the accessory and reports back through a success/failure listener. Every
 * method except displayPinInformation wraps the caller's Runnable, and any failure listener, in
 * such a listener, and success always runs the completion. On failure, methods taking a
 * TransactionStatusDetailsCodes listener report ERROR_TERMINAL_ERROR with the original error, and
 * displayProcessing forwards the accessory and error unchanged. The two methods without a failure
 * listener run the completion anyway. PIN updates bypass the backend and are posted on the event
 * bus.
 */
package io.mpos.payment.display.text;

import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

public class DefaultPaymentTextDisplayer implements PaymentTextDisplayer {
    /**
     * Backend that performs the actual display; it is protected, so subclasses can reach it.
     */
    protected PaymentWorkflowHelper backend;

    /**
     * The default constructor uses PaymentWorkflowHelperCommon as the backend.
     */
    public DefaultPaymentTextDisplayer() {
        this(new PaymentWorkflowHelperCommon());
    }

    public DefaultPaymentTextDisplayer(final PaymentWorkflowHelper pwh) {
        this.backend = pwh;
    }

    /**
     * Creates the PIN entry text from the given details and posts it to the subscribers.
     *
     * @param paymentAccessory The accessory the PIN is entered on.
     * @param pinInformation The new details.
     */
    @Override
    public void displayPinInformation(final PaymentAccessory paymentAccessory, final PinInformation pinInformation) {
        // The text is built with the fixed value 40 and the provider-wide
        // AbstractProvider.sLocale, not with the settings of any PromptLocalizer. The posted event
        // also carries a DefaultPINDisplayUpdateSupport built from the same accessory and PIN
        // details.
        String[] pinText = DefaultPinInformation.constructPINEntryText(pinInformation, 40, AbstractProvider.sLocale);
        Log.t("PaymentTextDisplayer", "displayPinInformationUpdateAndPropagateEvent: " + pinInformation);
        BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(pinText, DisplayUpdateType.PIN, new DefaultPINDisplayUpdateSupport(paymentAccessory, pinInformation)));
    }

    /**
     * Failures are not reported: both outcomes run the completion, so the flow continues even if
     * the status could not be shown. The prompt uses the caller-supplied transaction type, not
     * transaction.getType().
     */
    @Override
    public void displayCompletedWithStatus(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final TransactionType transactionType, final Runnable completion) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                completion.run();
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transactionType, transaction.getWorkflow());
    }

    /**
     * Shows the same REMOVE_CARD_WITH_STATUS prompt as displayRemoveCardWithStatusAndType, but the
     * transaction type comes from the caller instead of the transaction. A display failure does
     * not run the completion; instead the failure listener receives ERROR_TERMINAL_ERROR.
     */
    @Override
    public void displayRemoveCardWithStatus(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final TransactionType transactionType, final Runnable completion, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.REMOVE_CARD_WITH_STATUS, transaction.getStatusDetails().getCode(), transactionType, transaction.getWorkflow());
    }

    /**
     * Works like displayCompletedWithStatus but uses the transaction's own type. A display failure
     * also runs the completion, so callers cannot tell the two outcomes apart.
     */
    @Override
    public void displayTransactionCompleted(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final Runnable completion) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                completion.run();
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow());
    }

    /**
     * Shows the same COMPLETED_WITH_STATUS prompt as displayTransactionCompleted. Unlike that
     * method, it routes a display failure to the failure listener as ERROR_TERMINAL_ERROR instead
     * of running the completion.
     */
    @Override
    public void displayProcessingCompleted(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final Runnable completion, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow());
    }

    /**
     * Uses showTransactionTypePrompt, so only the transaction type selects the text; no status
     * code or workflow is passed.
     */
    @Override
    public void displayProcessingTransaction(final PaymentAccessory paymentAccessory, final TransactionType transactionType, final Runnable completion, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        this.backend.showTransactionTypePrompt(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION, transactionType);
    }

    /**
     * Shows the same PROCESSING_TRANSACTION prompt through plain showPrompt, with no transaction
     * context. The failure listener receives the accessory reported by the backend rather than a
     * status code.
     */
    @Override
    public void displayProcessing(final PaymentAccessory paymentAccessory, final Runnable completion, final GenericOperationFailureListener<Accessory> failureListener) {
        backend.showPrompt(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(accessory, error);
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION);
    }

    /**
     * Transaction type and workflow both come from the transaction, and the status code comes from
     * its status details.
     */
    @Override
    public void displayRemoveCardWithStatusAndType(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final Runnable completion, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.REMOVE_CARD_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow());
    }

    /**
     * Uses the REMOVE_CARD prompt, but the status code is still passed along, as in the other
     * showTransactionStatus calls.
     */
    @Override
    public void displayRemoveCard(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, final Runnable completion, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        this.backend.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt data) {
                completion.run();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.REMOVE_CARD, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow());
    }
}
