/*
 * Declares the accessory display operations a payment workflow calls: contactless lights, HTML
 * text, transaction status screens, localized prompts and plain localized text. Display calls
 * report completion through a GenericOperationSuccessFailureListener, while the two getLocalized
 * methods return the text lines directly.
 */
package io.mpos.payment.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

public interface PaymentWorkflowHelper {

    /**
     * Takes no listener, so the caller gets no completion signal.
     */
    void displayContactlessIndicator(final PaymentAccessory paymentAccessory, ContactlessIndicatorState contactlessIndicatorState);

    void displayHtmlText(final PaymentAccessory paymentAccessory, DisplayHtmlData displayHtmlData, final String[] texts, GenericOperationSuccessFailureListener<Accessory, String[]> listener);

    /**
     * Status screens combine a status details code with a prompt; the WithArgs variant also passes
     * string arguments into localization.
     */
    void showTransactionStatus(final PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionStatusDetailsCodes statusDetailsCode, TransactionType type, TransactionWorkflowType workflowType);

    void showTransactionStatusWithArgs(final PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, final TransactionStatusDetailsCodes statusDetailsCode, TransactionType type, TransactionWorkflowType workflowType, String... args);

    /**
     * The three prompt methods differ only in context: transaction and workflow type, transaction
     * type alone, or neither.
     */
    void showTransactionWorkflowPrompt(final PaymentAccessory accessory, final GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, TransactionType type, TransactionWorkflowType workflowType, String... args);

    void showTransactionTypePrompt(final PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, TransactionType type, String... args);

    void showPrompt(final PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, final LocalizationPrompt prompt, String... args);

    void showHtmlPrompt(final PaymentAccessory accessory, final LocalizationPrompt prompt, DisplayHtmlData displayHtmlData, final String[] texts, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener);

    /**
     * Publishes localized text without a completion listener.
     */
    void displayWorkflowText(PaymentAccessory accessory, LocalizationPrompt prompt, TransactionWorkflowType workflowType, TransactionType transactionType, String... args);

    /**
     * Localizes using the given accessory's settings, whereas getLocalizedTextForTransaction takes
     * no accessory and localizes without them.
     */
    String[] getLocalizedText(PaymentAccessory paymentAccessory, TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... args);

    String[] getLocalizedTextForTransaction(TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... args);

}
